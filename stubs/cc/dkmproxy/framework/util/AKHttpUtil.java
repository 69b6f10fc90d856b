// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: its calls to
// the proxy server at the AK_PROXY_URL setting, signed with dkmHttp.createSign. A reply with
// status 1 hands its data on; any other fails with its msg.
package cc.dkmproxy.framework.util;

import android.app.Activity;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class AKHttpUtil {

    public interface SuccessCallback {
        void onSuccess(JSONObject data);

        void onFaile(String msg);
    }

    /** The server's login check; on acceptance sets AkSDKConfig.sUid, sToken and sAccount first. */
    public static void authLogin(SortedMap<String, String> params, final SuccessCallback callback) {
        post("/login/check", params, new SuccessCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                AkSDKConfig.sUid = data.optString("uid");
                AkSDKConfig.sToken = data.optString("sdk_token");
                AkSDKConfig.sAccount = data.optString("user_id");
                callback.onSuccess(data);
            }

            @Override
            public void onFaile(String msg) {
                callback.onFaile(msg);
            }
        });
    }

    /** Asks the server for an order; its data holds orderId and payType. */
    public static void payOrderId(Activity activity, String uid, AkPayParam param, SuccessCallback callback) {
        SortedMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", uid);
        params.put("price", String.valueOf(param.getPrice()));
        params.put("product_name", param.getProductName());
        params.put("server_id", param.getServerId());
        params.put("role_id", param.getRoleId());
        params.put("role_name", param.getRoleName());
        params.put("role_level", String.valueOf(param.getRoleLevel()));
        post("/order/create", params, callback);
    }

    private static void post(String path, SortedMap<String, String> params, final SuccessCallback callback) {
        params.put("sign", dkmHttp.createSign("UTF-8", params));
        String url = PlatformConfig.getInstance().getData("AK_PROXY_URL", "") + path;
        new AKHttpApi().send(AKHttpApi.ProxySdkHttpMethod.POST, url, params, jsObj -> {
            JSONObject data = jsObj.optInt("status") == 1 ? jsObj.optJSONObject("data") : null;
            if (data == null) {
                callback.onFaile(jsObj.optString("msg", "no data in reply"));
            } else {
                callback.onSuccess(data);
            }
        });
    }
}
