// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: an HTTP POST of
// form-encoded params whose JSON reply goes to the callback. It runs on the calling thread. A
// failed request answers {"status":0,"msg":...}.
package cc.dkmproxy.framework.util;

import cc.dkmproxy.framework.utils.http.IHttpRequestJsonCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AKHttpApi {

    public enum ProxySdkHttpMethod { POST }

    public void send(ProxySdkHttpMethod method, String url, Map<String, String> params, IHttpRequestJsonCallBack callBack) {
        JSONObject reply;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                in.transferTo(text);
            }
            reply = new JSONObject(text.toString("UTF-8"));
        } catch (Exception e) {
            reply = new JSONObject();
            try {
                reply.put("status", 0).put("msg", e.toString());
            } catch (JSONException ignored) {
                // put with a string key and these values does not throw
            }
        }
        callBack.callBack(reply);
    }
}
