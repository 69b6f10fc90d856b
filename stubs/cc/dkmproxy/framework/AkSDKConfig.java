// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: the shared
// config that the host fills and the plug-in reads and writes.
package cc.dkmproxy.framework;

import cc.dkmproxy.framework.bean.AkRoleParam;

public class AkSDKConfig {

    public static String AK_GAMEID = "";
    public static String AK_PARTNERID = "";
    public static String AK_CHANNEL_ID = "";
    public static String sServerId = "";
    public static String sUid;
    public static String sToken;
    public static String sAccount;
    /** The role the game entered, or null before it enters one. */
    public static AkRoleParam onEnterRoleInfo;

    private static final AkSDKConfig instance = new AkSDKConfig();
    private boolean isInit;
    private boolean isLogin;

    public static AkSDKConfig getInstance() {
        return instance;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
