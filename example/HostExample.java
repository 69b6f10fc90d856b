// The host example: plays the game's proxy framework (cc.dkmproxy), which loads the plug-in, under
// Robolectric. It loads the settings file named by -Dsettings, starts the stand-in proxy server,
// then calls the real ProxyPluginSDK as a game would and prints what each call gives.
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.util.PlatformConfig;
import cc.dkmproxy.openapi.AkSDK;
import cc.dkmproxy.server.ProxyServer;
import cc.raltato.tanwan.ProxyPluginSDK;

import com.sijiu7.common.Sjyx;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the Activity, main Looper, dialogs and toasts in a plain JVM; run as a
 * test, this method only prints what each plug-in call gives and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Sends every android.util.Log call, including the "Sjyx" and "AKStatistics" lines, to
        // stdout so they interleave with the "==" lines.
        ShadowLog.stream = System.out;
        PlatformConfig config = PlatformConfig.getInstance();
        // Falls back to example/settings.properties when -Dsettings is not set; load replaces
        // every earlier setting.
        try (InputStream in = new FileInputStream(System.getProperty("settings", "example/settings.properties"))) {
            config.load(in);
        }
        // The server checks signs with the same appKey that dkmHttp signs with from these
        // settings, so requests pass; pay_type defaults to 1, and a non-numeric value makes
        // parseInt throw.
        ProxyServer server = new ProxyServer(config.getData("appKey", ""), Integer.parseInt(config.getData("pay_type", "1")));
        // Set after load, because load clears all settings and would drop it.
        config.setData("AK_PROXY_URL", server.getUrl());
        AkSDKConfig.AK_GAMEID = config.getData("AK_GAMEID", "");
        AkSDKConfig.AK_PARTNERID = config.getData("AK_PARTNERID", "");
        AkSDKConfig.AK_CHANNEL_ID = config.getData("AK_CHANNEL_ID", "");
        AkSDKConfig.sServerId = config.getData("server_id", "");
        // setup() moves the activity through create, start and resume before the plug-in gets it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AkSDK.getInstance().setActivity(activity);
        AkSDK.getInstance().setResultCallback((code, data) -> System.out.println("== result code " + code + " " + data));
        ProxyPluginSDK sdk = ProxyPluginSDK.getInstance();
        // Used twice: in step 2, before login, and again in step 5, where the printed order ID
        // shows whether an order was made.
        AkPayParam gold = new AkPayParam(6f, "60 gold", "s1", "r1001", "Hero", 10);

        System.out.println("== 1. initChannelSDK, proxy server at " + server.getUrl());
        sdk.initChannelSDK();
        System.out.println("== init flag " + AkSDKConfig.getInstance().isInit());

        System.out.println("== 2. localpay before login: login starts, its screen is closed");
        // A null account makes the channel login give no account, so this localpay only starts a
        // login.
        Sjyx.setLoginAccount(null);
        sdk.localpay(gold);
        System.out.println("== login() as " + config.getData("channel_account", ""));
        Sjyx.setLoginAccount(config.getData("channel_account", ""));
        sdk.login();
        System.out.println("== login flag " + AkSDKConfig.getInstance().isLogin() + " uid " + AkSDKConfig.sUid
                + " account " + AkSDKConfig.sAccount + " token " + AkSDKConfig.sToken);

        System.out.println("== 3. loginVerifyToken2 against " + server.getUrl() + "/login/check");
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("cp_uid", AkSDKConfig.sUid);
        params.put("cp_token", AkSDKConfig.sToken);
        // Passes the uid and token of the login above; the server answers with a fresh
        // 32-character token and, for the same uid, the same account.
        sdk.loginVerifyToken2(server.getUrl() + "/login/check", params);
        System.out.println("== token " + AkSDKConfig.sToken + " uid " + AkSDKConfig.sUid);

        System.out.println("== 4. role reports");
        // Role reports need this set first; the test suite expects none to be sent while it is
        // null.
        AkSDKConfig.onEnterRoleInfo = new AkRoleParam("s1", "Server 1", "r1001", "Hero", 10, "120", "vip2", "Dawn Guild");
        sdk.createRole();
        sdk.enterGame();
        sdk.roleUpLevel();

        System.out.println("== 5. localpay, two items");
        sdk.localpay(gold);
        System.out.println("== order " + gold.getOrderID());
        AkPayParam card = new AkPayParam(30f, "month card", "s1", "r1001", "Hero", 10);
        sdk.localpay(card);
        System.out.println("== order " + card.getOrderID());

        System.out.println("== 6. lifecycle");
        sdk.onPause();
        sdk.onResume();
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(1, Activity.RESULT_OK, null);
        sdk.onStop();
        sdk.onRestart();
        sdk.onDestroy();

        System.out.println("== 7. channel-side logout, then login() again and logout()");
        // Logs out from the channel side, so the login() that follows starts from logged out.
        Sjyx.channelLogout();
        sdk.login();
        sdk.logout();

        System.out.println("== 8. onBackPressed, exit dialog cancelled");
        // The returned flag says whether the plug-in consumed the key; it shows an exit dialog,
        // whose negative button cancels it.
        boolean consumed = sdk.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the tasks posted to the main looper so the cancel takes effect before the summary
        // lines print.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== onBackPressed returned " + consumed + ", the process goes on");
        System.out.println("== toasts shown " + ShadowToast.shownToastCount() + ", latest " + ShadowToast.getTextOfLatestToast());
        // Frees the server's loopback port.
        server.stop();
    }
}
