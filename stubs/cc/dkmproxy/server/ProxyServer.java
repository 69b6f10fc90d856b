// Stand-in for the game's proxy server, which no registry serves: the login check and the order
// call, on a free port of this machine's loopback address, started in-process by the host.
// Every request must carry the sign of dkmHttp over its other params with the server's app key.
package cc.dkmproxy.server;

import cc.dkmproxy.framework.util.dkmHttp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyServer {

    private interface Call {
        JSONObject answer(SortedMap<String, String> params) throws JSONException;
    }

    private final HttpServer server;
    private final String appKey;
    private final int payType;
    /** The proxy account (user_id) given to each channel uid on its first login. */
    private final Map<String, String> accounts = new HashMap<String, String>();
    private final AtomicLong orders = new AtomicLong();

    /** Starts at once; payType is what each order answers (3: no payment screen). */
    public ProxyServer(String appKey, int payType) throws IOException {
        this.appKey = appKey;
        this.payType = payType;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/login/check", exchange -> handle(exchange, this::loginCheck));
        server.createContext("/order/create", exchange -> handle(exchange, this::createOrder));
        server.start();
    }

    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject loginCheck(SortedMap<String, String> params) throws JSONException {
        String uid = params.get("cp_uid");
        if (uid == null || uid.isEmpty() || params.get("cp_token") == null || params.get("cp_token").isEmpty()) {
            return null;
        }
        String account;
        synchronized (accounts) {
            account = accounts.computeIfAbsent(uid, key -> String.valueOf(100001 + accounts.size()));
        }
        return new JSONObject().put("uid", uid).put("user_id", account)
                .put("sdk_token", UUID.randomUUID().toString().replace("-", ""));
    }

    private JSONObject createOrder(SortedMap<String, String> params) throws JSONException {
        if (params.get("uid") == null || params.get("uid").isEmpty()) {
            return null;
        }
        String orderId = System.currentTimeMillis() + String.format("%04d", orders.incrementAndGet());
        return new JSONObject().put("orderId", orderId).put("payType", payType);
    }

    private void handle(HttpExchange exchange, Call call) throws IOException {
        SortedMap<String, String> params = new TreeMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String sign = params.remove("sign");
        JSONObject reply = new JSONObject();
        try {
            JSONObject data = null;
            if (sign == null || !sign.equals(dkmHttp.sign("UTF-8", params, appKey))) {
                reply.put("status", 0).put("msg", "sign error");
            } else if ((data = call.answer(params)) == null) {
                reply.put("status", 0).put("msg", "missing parameters");
            } else {
                reply.put("status", 1).put("msg", "ok").put("data", data);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
