/*
 * Connects the host framework's entry points (AkSDK, AkSDKConfig, PlatformConfig) to the Sjyx
 * channel SDK through one shared ProxyPluginSDK instance. initChannelSDK must run first: it reads
 * appId, appKey and orientation from PlatformConfig and starts Sjyx, and login and SdkPay later
 * parse that appId. Login goes from Sjyx.login to loginVerifyToken, which fills mUid and mAccount
 * and marks the framework as logged in. Payment goes from localpay, which gets an order id from
 * the server, to SdkPay, which opens the Sjyx payment screen. The lifecycle methods are passed on
 * to Sjyx only after init has succeeded.
 */
package cc.raltato.tanwan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.plugin.AKStatistics;
import cc.dkmproxy.framework.util.AKHttpApi;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.framework.util.AKLogUtil;
import cc.dkmproxy.framework.util.PlatformConfig;
import cc.dkmproxy.framework.util.dkmHttp;
import cc.dkmproxy.framework.utils.http.IHttpRequestJsonCallBack;
import cc.dkmproxy.openapi.AkSDK;

import com.sijiu7.common.ApiListenerInfo;
import com.sijiu7.common.ExitListener;
import com.sijiu7.common.InitListener;
import com.sijiu7.common.LoginMessageInfo;
import com.sijiu7.common.Sjyx;
import com.sijiu7.common.UserApiListenerInfo;
import com.sijiu7.pay.SjyxPaymentInfo;
import com.sijiu7.user.LoginInfo;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPluginSDK {


    /**
     * Created on the first getInstance call and then returned to every caller, so the login fields
     * below are shared by all of them.
     */
    private static ProxyPluginSDK instance=null;
    private String mAppId;
    private String mAppKey;
    /**
     * Set only when loginVerifyToken succeeds and cleared by logout. It starts as null, which
     * TextUtils.isEmpty treats as empty, so SdkPay refuses to pay until a login has been verified.
     */
    private String mUid;
    private String mAccount="";
    private String mToken="";

    /**
     * Holds "portrait" until initChannelSDK replaces it from config. It is passed to the login
     * screen.
     */
    private  String mOrientation ="portrait";

    private ProxyPluginSDK()
    {

    }

    public static  ProxyPluginSDK getInstance()
    {
        if(instance==null)
        {
            instance=new ProxyPluginSDK();
        }
        return  instance;
    }

	
	
	public void attachBaseContext(Context base){
		
	}
	public void applicationOnCreate(Context base){
		
	}

    public void init() {

    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void initChannelSDK() {

        mAppId = PlatformConfig.getInstance().getData("appId","");
        mAppKey = PlatformConfig.getInstance().getData("appKey", "");

        // The default is "0", so a missing orientation key gives landscape. Only the exact string
        // "0" gives landscape: for example "1" or "portrait" both give portrait.
        String orientation= PlatformConfig.getInstance().getData("orientation", "0");
        if("0".equals(orientation))
        {
            mOrientation="landscape";
        }
        else
        {
            mOrientation ="portrait";
        }

        // All Sjyx setup calls use the host activity from AkSDK. An empty or non-numeric appId
        // makes Integer.parseInt throw NumberFormatException here, before the listeners are set.
        Sjyx.startWelcomanie(AkSDK.getInstance().getActivity());
        Sjyx.applicationInit(AkSDK.getInstance().getActivity());
        Sjyx.initInterface(AkSDK.getInstance().getActivity(), Integer.parseInt(mAppId), mAppKey, "", true, new InitListener() {

            @Override
            public void fail(String msg) {
                System.out.println("-----msg:" + msg);
                // The isInit flag set here and in Success decides whether the lifecycle methods
                // below reach Sjyx. The host is then told result code 2 for failure or code 1 for
                // success, both with the same game, partner, channel and package fields.
                AkSDKConfig.getInstance().setIsInit(false);
                JSONObject jsObject = new JSONObject();
                try {
                    jsObject.put("game_id", AkSDKConfig.AK_GAMEID);
                    jsObject.put("partner_id", AkSDKConfig.AK_PARTNERID);
                    jsObject.put("channel_id", AkSDKConfig.AK_CHANNEL_ID);
                    jsObject.put("game_pkg", PlatformConfig.getInstance().getData("AK_GAME_PKG", ""));

                    AkSDK.getInstance().getResultCallback().onResult(2, jsObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Success(String msg) {
                System.out.println("-----msg:" + msg);
                AkSDKConfig.getInstance().setIsInit(true);

                JSONObject jsObject = new JSONObject();
                try {
                    jsObject.put("game_id", AkSDKConfig.AK_GAMEID);
                    jsObject.put("partner_id", AkSDKConfig.AK_PARTNERID);
                    jsObject.put("channel_id", AkSDKConfig.AK_CHANNEL_ID);
                    jsObject.put("game_pkg", PlatformConfig.getInstance().getData("AK_GAME_PKG", ""));

                    AkSDK.getInstance().getResultCallback().onResult(1, jsObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        Sjyx.onCreate(AkSDK.getInstance().getActivity());

        // A logout started from the channel side goes through logout(), so the host gets the same
        // code-7 result as for a logout it asked for.
        Sjyx.setUserListener(new UserApiListenerInfo() {
                @Override
                public void onLogout(Object obj) {
                    super.onLogout(obj);
                    logout();
                }
            });

    }

    /**
     * Call this only after initChannelSDK, because it parses mAppId again.
     */
    public void login() {

        AKLogUtil.e("result 49you 开始登陆");

        final LoginInfo loginInfo = new LoginInfo();

        loginInfo.setAppid(Integer.parseInt(mAppId));
        loginInfo.setAppkey(mAppKey);
        loginInfo.setAgent("");
        // The server id comes from AkSDKConfig.sServerId as it stands when login is called.
        loginInfo.setServer_id(AkSDKConfig.sServerId);
        loginInfo.setOritation(mOrientation);
        Sjyx.login(AkSDK.getInstance().getActivity(), loginInfo, new ApiListenerInfo() {

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);

                    // If the callback gives null, nothing else happens: no verification runs and
                    // no result reaches the host.
                    if (obj != null) {
                        LoginMessageInfo info = (LoginMessageInfo) obj;
                        String result = info.getResult();
                        String msg = info.getMessage();
                        String username = info.getUserName();
                        String uid = info.getUid();
                        String timeStamp = info.getTimestamp();
                        String sign = info.getSign();
                        String token = info.getToken();

                        Log.i("kk", "登录结果result:" + result + "|msg:" + msg + "|username:"
                                + username + "|uid:" + uid + "|timeStamp:"
                                + timeStamp);
                        // The TreeMap keeps the keys in alphabetical order (cp_appid, cp_sign,
                        // cp_time, cp_token, cp_uid) for loginVerifyToken.
                        SortedMap<String, String> params=new TreeMap<String,String>();
                        params.put("cp_appid",mAppId);
                        params.put("cp_uid", uid);
                        params.put("cp_token", token);
                        params.put("cp_sign", sign);
                        params.put("cp_time", timeStamp);
                        loginVerifyToken(params);
                    }

                }


            });
    }


    /**
     * Reports code 7 with the uid and account as they were before the reset. Both are put into the
     * JSON first and cleared after that. Only this class's fields are cleared here.
     */
    public void logout() {

        JSONObject jsObject = new JSONObject();
        try {
            jsObject.put("uid", mUid);
            jsObject.put("account",mAccount);
            mUid="";
            mAccount="";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AkSDK.getInstance().getResultCallback().onResult(7, jsObject);
    }

    public void localpay(final AkPayParam param){
        // A payment needs a non-null AkSDKConfig.sUid and a non-empty sToken. Otherwise this
        // method starts login instead, and the payment is not retried afterwards, so the player
        // has to request it again.
        if (AkSDKConfig.sUid != null && !TextUtils.isEmpty(AkSDKConfig.sToken)) {
            AKHttpUtil.payOrderId(AkSDK.getInstance().getActivity(), AkSDKConfig.sUid,param, new AKHttpUtil.SuccessCallback() {
                @Override
                public void onSuccess(JSONObject dataJson) {
                    try {
                        String orderId = "";
                        // If the server reply has no orderId, the order id is set to an empty
                        // string.
                        if (dataJson.has("orderId")) {
                            orderId = dataJson.getString("orderId");
                        }
                        param.setOrderID(orderId);
                        // payType falls back to 1 when the key is missing. Values 1, 2 and any
                        // unlisted value open the Sjyx payment. Value 3 does nothing more after
                        // the order is created.
                        int payType = 1;
                        if (dataJson.has("payType")) {
                            payType = dataJson.getInt("payType");
                        }
                        switch(payType)
                        {
                            case 1:
                                SdkPay(param);
                                break;
                            case 2:
                                SdkPay(param);
                                break;
                            case 3:
                                break;
                            default:
                                SdkPay(param);
                                break;
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFaile(String msg) {
                    // An order-creation failure is only shown as a short toast. The host callback
                    // is not told.
                    Toast.makeText(AkSDK.getInstance().getActivity(),
                            "下单失败:" + msg, Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            System.out.println("AkSDKConfig.sUid: -> " + AkSDKConfig.sUid);
            System.out.println("AkSDKConfig.sToken: -> " + AkSDKConfig.sToken);
            login();
        }

    }


    public void SdkPay(AkPayParam param) {

        // This checks the local mUid, while localpay checks the AkSDKConfig values, so a caller
        // that goes straight to SdkPay still needs a verified login.
        if (TextUtils.isEmpty(mUid)) {
            Toast.makeText(AkSDK.getInstance().getActivity(),
                    "请登录后再支付", Toast.LENGTH_SHORT).show();
        } else {


            // Payment-start statistics are recorded only after role info has been entered through
            // the framework.
            if (AkSDKConfig.onEnterRoleInfo != null) {

                AKStatistics.getInstance().setPaymentStart(param.getOrderID(), "49you", "CNY", param.getPrice());

                AKStatistics.getInstance().setGamePaymentStart(
                        AkSDKConfig.onEnterRoleInfo,
                        param,
                        param.getOrderID(),
                        "49you",
                        "CNY",
                        param.getPrice(),
                        0f,
                        param.getProductName(),
                        1
                );
            }

            SjyxPaymentInfo paymentinfo = new SjyxPaymentInfo();
            paymentinfo.setAppId(Integer.parseInt(mAppId));

            paymentinfo.setAppKey(mAppKey);
            paymentinfo.setAgent("");
            paymentinfo.setServerId(param.getServerId());
            paymentinfo.setRolename(param.getRoleName());
            paymentinfo.setLevel(param.getRoleLevel() + "");
            paymentinfo.setRoleid(param.getRoleId());
            paymentinfo.setGameuid(mUid);
            paymentinfo.setProductname(param.getProductName());
            // The (int) cast truncates the price, so a price of 6.9 is sent as "6".
            paymentinfo.setAmount((int) param.getPrice() + "");

                // The server order id is used as both the bill number and the extra info.
                paymentinfo.setBillNo(param.getOrderID());
                paymentinfo.setExtraInfo(param.getOrderID());

                paymentinfo.setUid("");



            // The config string is parsed as the multiplier. A missing key gives "10", and a
            // non-numeric value such as "abc" falls back to 10.
            String virtualCurrencyRate = PlatformConfig.getInstance().getData("AK_VIRTUALCURRENCY_RATE", "10");

            try{
                paymentinfo.setMultiple(Integer.parseInt(virtualCurrencyRate));
            } catch (NumberFormatException e) {
                paymentinfo.setMultiple(10);
                e.printStackTrace();
            }
            paymentinfo.setGameMoney(param.getProductName());
            // The callback only logs when the payment screen closes. No payment result is sent to
            // the host from here.
            Sjyx.payment(AkSDK.getInstance().getActivity(), paymentinfo,
                    new ApiListenerInfo() {
                        @Override
                        public void onSuccess(Object obj) {
                            super.onSuccess(obj);
                            if (obj != null) {
                                Log.i("kk", "充值界面关闭" + obj.toString());
                            }
                        }
                    });
        }

    }

    /**
     * Always returns true, so the caller treats the back press as handled. A successful exit ends
     * the process with System.exit(0). On failure nothing happens and the game keeps running.
     */
    public boolean onBackPressed() {
        Sjyx.exit(AkSDK.getInstance().getActivity(), new ExitListener() {

            @Override
            public void fail(String msg) {
            }

            @Override
            public void ExitSuccess(String msg) {
                System.exit(0);
            }
        });
        return true;
    }
    
    public void loginVerifyToken2(String url,SortedMap<String,String> params)
    {
    	// The sign is computed before the "sign" key is added, so it covers only the original
    	// parameters. The caller's map is changed in place.
    	String sign = dkmHttp.createSign("UTF-8", params);
    	params.put("sign", sign);
    	
        new AKHttpApi().send(AKHttpApi.ProxySdkHttpMethod.POST, url , params, new IHttpRequestJsonCallBack() {
        	
            @Override
            public void callBack(JSONObject jsObj) {
                System.out.println("jsObj:" + jsObj.toString());
         
                // If the reply lacks data, sdk_token or user_id, the login state is left as it was.
                String sdk_token=null;
                try {
					sdk_token=jsObj.getJSONObject("data").getString("sdk_token");
					mAccount=jsObj.getJSONObject("data").getString("user_id");
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
                
                // Stores the returned sdk_token, but the uid comes from mUid as it stands, not
                // from the reply. The user_id from the reply goes to mAccount.
                AkSDKConfig.sToken = sdk_token;
                AkSDKConfig.sUid= mUid;
                
                AkSDKConfig.getInstance().setIsLogin(true);
            }
        });
    }

    public void loginVerifyToken(SortedMap<String,String> params)
    {
        // The reply is only printed. On success this copies AkSDKConfig.sUid and sAccount into the
        // local fields, so they need to hold values by the time the callback runs. On failure the
        // message is printed and the login state is left as it was.
        AKHttpUtil.authLogin(params, new AKHttpUtil.SuccessCallback() {
            @Override
            public void onSuccess(final JSONObject dataJson) {
                System.out.println("data: -> " + dataJson);

                mUid = AkSDKConfig.sUid;
                mAccount=AkSDKConfig.sAccount;
                AkSDKConfig.getInstance().setIsLogin(true);
            }

            @Override
            public void onFaile(String msg) {
                System.out.println("loginVerifyToken 失败:-> " + msg);
            }
        });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Like the other lifecycle methods, this is passed on only after a successful init, so
        // Sjyx is not called before initChannelSDK has finished.
        if (AkSDKConfig.getInstance().isInit()) {
            Sjyx.onActivityResult(AkSDK.getInstance().getActivity(), requestCode,
                    resultCode, data);
        }
    }

    public void onStart() {

    }

    public void onPause() {
        if (AkSDKConfig.getInstance().isInit()) {
            Sjyx.onPause(AkSDK.getInstance().getActivity());
        }
    }

    public void onResume() {
        if (AkSDKConfig.getInstance().isInit()) {
            Sjyx.onResume(AkSDK.getInstance().getActivity());
        }
    }

    public void onNewIntent(Intent intent) {
        if (AkSDKConfig.getInstance().isInit()) {
            Sjyx.onNewIntent(intent);
        }

    }

    public void onStop() {
        if (AkSDKConfig.getInstance().isInit()) {
            Sjyx.onstop(AkSDK.getInstance().getActivity());
        }
    }

    public void onDestroy() {
        if (AkSDKConfig.getInstance().isInit()) {
            Sjyx.onDestroy(AkSDK.getInstance().getActivity());
            // On destroy, the activity-level teardown and then the application-level teardown both
            // run.
            Sjyx.applicationDestroy(AkSDK.getInstance().getActivity());
        }
    }

    public void onRestart() {
        if (AkSDKConfig.getInstance().isInit()) {
            Sjyx.onRestart(AkSDK.getInstance().getActivity());
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Each role event sends the current role snapshot to Sjyx under a fixed scene id: createRole,
     * enterServer or levelUp.
     */
    public void createRole() {
        setExtData("createRole");
    }

    public void enterGame() {
        setExtData("enterServer");

    }

    public void roleUpLevel() {
        setExtData("levelUp");
    }

    /**
     * 提交角色数据
     *
     * @param sceneId
     */
    private void setExtData(String sceneId) {
          /*
          enterServer-进入服务器
          createRole-创建角色
          levelUp-角色升级
         */
        if (AkSDKConfig.onEnterRoleInfo != null) {


            // Nothing is sent when no role info has been entered. Otherwise every field is read
            // from AkSDKConfig.onEnterRoleInfo at call time.
            String serverName = AkSDKConfig.onEnterRoleInfo
                    .getServerName();


            String roleID = AkSDKConfig.onEnterRoleInfo
                    .getRoleId();


            String roleName = AkSDKConfig.onEnterRoleInfo
                    .getRoleName();

            String serverID = AkSDKConfig.onEnterRoleInfo
                    .getServerId();

            int roleLevel = AkSDKConfig.onEnterRoleInfo
                    .getRoleLevel();
            // The role level is sent as a string, for example level 35 as "35". The first argument
            // is always an empty string.
            Sjyx.setExtData(AkSDK.getInstance().getActivity(),
                    "", sceneId, roleID, roleName, roleLevel + "", serverID,
                    serverName, AkSDKConfig.onEnterRoleInfo.getBalance(),
                    AkSDKConfig.onEnterRoleInfo.getVip(), AkSDKConfig.onEnterRoleInfo.getPartyName());
        }
    }

}
