/*
 * Checks ProxyPluginSDK end to end under Robolectric: each test calls the plug-in as a game would,
 * then reads back the codes and JSON reported through AkSDK's result callback, the static fields
 * of AkSDKConfig, and the Android log lines written under the tags "Sjyx" and "AKStatistics".
 * setUp clears the plug-in singleton and every static field the plug-in touches, loads fixed
 * settings and starts a fresh ProxyServer on loopback whose URL goes into AK_PROXY_URL, so login
 * checks and order requests travel over real HTTP. Tests that need another app key or pay type
 * restart the server through startServer before calling the plug-in, and tearDown stops whichever
 * server is current.
 */
package cc.raltato.tanwan;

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

import com.sijiu7.common.Sjyx;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plug-in as the host joins it: the framework and channel stand-ins and the in-process server. */
@RunWith(RobolectricTestRunner.class)
public class ProxyPluginSDKTest {

    /**
     * The appKey here equals the key the server is started with in setUp, so signs made from these
     * settings pass its check; orientation 0 and the rate of 20 are the values the login and
     * payment log assertions expect.
     */
    private static final String SETTINGS = "appId=1001\nappKey=test-key\norientation=0\n"
            + "AK_GAME_PKG=com.example.game\nAK_VIRTUALCURRENCY_RATE=20\n";

    /**
     * Filled in call order by the result callback set in setUp, so index 0 is the first report
     * (init in most tests) and results.get(i) is the JSON that went with codes.get(i).
     */
    private final List<Integer> codes = new ArrayList<Integer>();
    private final List<JSONObject> results = new ArrayList<JSONObject>();
    private ProxyServer server;
    private ProxyPluginSDK sdk;

    @Before
    public void setUp() throws Exception {
        // Sets the plug-in's private static field instance to null before getInstance is called at
        // the end of setUp, so state held by an earlier test's plug-in does not carry into this
        // one.
        Field instance = ProxyPluginSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // load clears every setting before reading, so a test that changed appKey, orientation or
        // the rate gets the fixed values back; it has to run before startServer, which adds
        // AK_PROXY_URL and would otherwise lose it.
        PlatformConfig.getInstance().load(new ByteArrayInputStream(SETTINGS.getBytes(StandardCharsets.UTF_8)));
        startServer("test-key", 1);
        AkSDKConfig.AK_GAMEID = "1";
        AkSDKConfig.AK_PARTNERID = "2";
        AkSDKConfig.AK_CHANNEL_ID = "49you";
        AkSDKConfig.sServerId = "s1";
        // Nulled because several tests assert these stay null when login fails or never happens.
        AkSDKConfig.sUid = null;
        AkSDKConfig.sToken = null;
        AkSDKConfig.sAccount = null;
        AkSDKConfig.onEnterRoleInfo = null;
        AkSDKConfig.getInstance().setIsInit(false);
        AkSDKConfig.getInstance().setIsLogin(false);
        AkSDK.getInstance().setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        AkSDK.getInstance().setResultCallback((code, data) -> {
            codes.add(code);
            results.add(data);
        });
        // An account for the channel login to return, so initAndLogin completes;
        // closedLoginScreenChangesNothing overrides it with null.
        Sjyx.setLoginAccount("player01");
        sdk = ProxyPluginSDK.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stops the old server first so its port is released and only one answers; AK_PROXY_URL is
     * rewritten so later requests reach the new one, and tearDown stops whichever server is
     * current.
     */
    private void startServer(String appKey, int payType) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new ProxyServer(appKey, payType);
        PlatformConfig.getInstance().setData("AK_PROXY_URL", server.getUrl());
    }

    /**
     * Message text of every entry logged under the tag, in the order written.
     */
    private List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The first "Sjyx" message starting with the prefix, or null when none does; callers end
     * prefixes with a space so "login " or "payment " match only those calls.
     */
    private String channelCall(String prefix) {
        for (String msg : log("Sjyx")) {
            if (msg.startsWith(prefix)) {
                return msg;
            }
        }
        return null;
    }

    private void initAndLogin() {
        sdk.initChannelSDK();
        sdk.login();
    }

    // Each public call

    @Test
    public void initReportsSuccessWithTheGameIds() throws Exception {
        sdk.initChannelSDK();

        assertEquals(List.of(1), codes);
        JSONObject data = results.get(0);
        assertEquals("1", data.getString("game_id"));
        assertEquals("2", data.getString("partner_id"));
        assertEquals("49you", data.getString("channel_id"));
        assertEquals("com.example.game", data.getString("game_pkg"));
        assertTrue(AkSDKConfig.getInstance().isInit());
    }

    @Test
    public void loginIsCheckedByTheServer() throws Exception {
        initAndLogin();

        assertTrue(AkSDKConfig.getInstance().isLogin());
        assertNotNull(AkSDKConfig.sUid);
        // 32 is a random UUID's hex digits once ProxyServer strips the four dashes.
        assertEquals(32, AkSDKConfig.sToken.length());
        sdk.logout();
        JSONObject out = results.get(1);
        assertEquals(AkSDKConfig.sUid, out.getString("uid"));
        assertEquals(AkSDKConfig.sAccount, out.getString("account"));
        // The first uid this server sees gets 100001 plus the 0 accounts already stored.
        assertEquals("100001", out.getString("account"));
    }

    @Test
    public void loginVerifyToken2StoresTheServersTokenAndAccount() throws Exception {
        initAndLogin();
        String firstToken = AkSDKConfig.sToken;
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("cp_uid", "other-uid");
        params.put("cp_token", "t");

        sdk.loginVerifyToken2(server.getUrl() + "/login/check", params);

        // The server makes a new UUID token on every check, so a token differing from the first
        // login's shows the plug-in stored this reply.
        assertEquals(32, AkSDKConfig.sToken.length());
        assertFalse(firstToken.equals(AkSDKConfig.sToken));
        sdk.logout();
        // "other-uid" is the second distinct uid the server sees, so it gets 100001 + 1 = 100002;
        // seeing it in the logout report shows the account came from this reply.
        assertEquals("100002", results.get(1).getString("account"));
    }

    @Test
    public void logoutReportsTheOldUidAndAccount() throws Exception {
        initAndLogin();
        sdk.logout();
        sdk.logout();

        // Code 1 for init, then 7 for each logout; the second logout, with no one logged in, is
        // expected to report empty uid and account.
        assertEquals(List.of(1, 7, 7), codes);
        assertEquals(AkSDKConfig.sUid, results.get(1).getString("uid"));
        assertEquals("100001", results.get(1).getString("account"));
        assertEquals("", results.get(2).getString("uid"));
        assertEquals("", results.get(2).getString("account"));
    }

    @Test
    public void localpayGetsAnOrderAndOpensTheChannelPayment() {
        initAndLogin();
        AkPayParam param = new AkPayParam(6.99f, "60 gold", "s1", "r1", "Hero", 3);

        sdk.localpay(param);

        assertFalse(param.getOrderID().isEmpty());
        String payment = channelCall("payment ");
        // Expects amount=6 for a price of 6.99 and multiple=20 taken from AK_VIRTUALCURRENCY_RATE
        // in SETTINGS.
        assertTrue(payment, payment.startsWith("payment bill=" + param.getOrderID() + " amount=6 multiple=20 gameuid="
                + AkSDKConfig.sUid + " "));
    }

    @Test
    public void backShowsTheExitDialogAndCancelGoesOn() {
        assertTrue(sdk.onBackPressed());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle runs the tasks posted to the main looper so the dismissal is applied before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void roleReportsSendTheRoleWithTheirScenes() {
        AkSDKConfig.onEnterRoleInfo = new AkRoleParam("s1", "Server 1", "r1", "Hero", 12, "480", "vip3", "Dawn Guild");

        sdk.createRole();
        sdk.enterGame();
        sdk.roleUpLevel();

        String role = " role=r1/Hero lv12 server=s1/Server 1 ";
        List<String> reports = log("Sjyx");
        // Exactly three lines means the role reports are the only "Sjyx" output; no init runs in
        // this test.
        assertEquals(3, reports.size());
        assertTrue(reports.get(0), reports.get(0).startsWith("setExtData scene=createRole" + role));
        assertTrue(reports.get(1), reports.get(1).startsWith("setExtData scene=enterServer" + role));
        assertTrue(reports.get(2), reports.get(2).startsWith("setExtData scene=levelUp" + role));
    }

    @Test
    public void lifecycleCallsReachTheChannelAfterInit() {
        sdk.initChannelSDK();
        ShadowLog.clear();

        sdk.onActivityResult(1, Activity.RESULT_OK, null);
        sdk.onPause();
        sdk.onResume();
        sdk.onNewIntent(new Intent());
        sdk.onStop();
        sdk.onDestroy();
        sdk.onRestart();

        // The expected list shows onDestroy giving two channel lines, "onDestroy" then
        // "applicationDestroy", and onStop appearing as lower-case "onstop".
        assertEquals(List.of("onActivityResult 1 -1", "onPause", "onResume", "onNewIntent", "onstop", "onDestroy",
                "applicationDestroy", "onRestart"), log("Sjyx"));
    }

    // Rules and error paths

    @Test
    public void refusedInitReportsFailureAndForwardsNoLifecycleCall() throws Exception {
        // With an empty appKey the test expects init to report code 2, still carrying game_pkg,
        // and lifecycle calls not to reach the channel.
        PlatformConfig.getInstance().setData("appKey", "");

        sdk.initChannelSDK();
        sdk.onPause();
        sdk.onDestroy();

        assertEquals(List.of(2), codes);
        assertEquals("com.example.game", results.get(0).getString("game_pkg"));
        assertFalse(AkSDKConfig.getInstance().isInit());
        assertNull(channelCall("onPause"));
        assertNull(channelCall("onDestroy"));
    }

    @Test
    public void orientationZeroIsLandscapeAndAnyOtherPortrait() {
        initAndLogin();
        assertTrue(channelCall("login ").endsWith("oritation=landscape"));

        // Cleared so channelCall returns the second login's line rather than the first.
        ShadowLog.clear();
        PlatformConfig.getInstance().setData("orientation", "1");
        initAndLogin();
        assertTrue(channelCall("login ").endsWith("oritation=portrait"));
    }

    @Test
    public void closedLoginScreenChangesNothing() {
        Sjyx.setLoginAccount(null);

        initAndLogin();

        assertFalse(AkSDKConfig.getInstance().isLogin());
        assertNull(AkSDKConfig.sUid);
        assertNull(AkSDKConfig.sToken);
    }

    @Test
    public void refusedServerCheckLeavesTheLoginOff() throws Exception {
        // The server now checks signs with "another-key" while the settings still sign with
        // "test-key", so handle answers status 0 "sign error" and AKHttpUtil turns that into a
        // failed login.
        startServer("another-key", 1);

        initAndLogin();

        assertFalse(AkSDKConfig.getInstance().isLogin());
        assertNull(AkSDKConfig.sUid);
        sdk.localpay(new AkPayParam(6f, "60 gold", "s1", "r1", "Hero", 3));
        assertNull(channelCall("payment "));
    }

    @Test
    public void localpayBeforeLoginStartsLoginAndOpensNoPayment() {
        sdk.initChannelSDK();

        sdk.localpay(new AkPayParam(6f, "60 gold", "s1", "r1", "Hero", 3));

        assertNotNull(channelCall("login "));
        assertNull(channelCall("payment "));
        // The login that localpay starts is expected to finish, since setUp gave the channel an
        // account, yet no payment opens in the same call.
        assertTrue(AkSDKConfig.getInstance().isLogin());
    }

    @Test
    public void payTypeThreeOpensNoPayment() throws Exception {
        // Every order this server creates answers payType 3; the test expects an order ID to be
        // set but no channel payment.
        startServer("test-key", 3);
        initAndLogin();
        AkPayParam param = new AkPayParam(6f, "60 gold", "s1", "r1", "Hero", 3);

        sdk.localpay(param);

        assertFalse(param.getOrderID().isEmpty());
        assertNull(channelCall("payment "));
    }

    @Test
    public void sdkPayWithoutAVerifiedUidAsksToLogIn() {
        sdk.initChannelSDK();

        sdk.SdkPay(new AkPayParam(6f, "60 gold", "s1", "r1", "Hero", 3));

        assertEquals("请登录后再支付", ShadowToast.getTextOfLatestToast());
        assertNull(channelCall("payment "));
    }

    @Test
    public void unparseableRateFallsBackToTen() {
        // "abc" is not a number; the test expects the payment to fall back to multiple=10.
        PlatformConfig.getInstance().setData("AK_VIRTUALCURRENCY_RATE", "abc");
        initAndLogin();

        sdk.SdkPay(new AkPayParam(6f, "60 gold", "s1", "r1", "Hero", 3));

        assertTrue(channelCall("payment ").contains(" multiple=10 "));
    }

    @Test
    public void paymentStatisticsOnlyWithRoleInfo() {
        initAndLogin();
        AkPayParam param = new AkPayParam(6f, "60 gold", "s1", "r1", "Hero", 3);
        // A fixed order ID lets the log lines be matched, since SdkPay here is called without
        // asking the server for an order.
        param.setOrderID("o-1");

        sdk.SdkPay(param);
        assertTrue(log("AKStatistics").isEmpty());
        assertNotNull(channelCall("payment bill=o-1 "));

        // With a role set, the same payment is expected to add exactly two statistics lines,
        // paymentStart then gamePaymentStart.
        AkSDKConfig.onEnterRoleInfo = new AkRoleParam("s1", "Server 1", "r1", "Hero", 3, "0", "vip0", "");
        sdk.SdkPay(param);
        List<String> statistics = log("AKStatistics");
        assertEquals(2, statistics.size());
        assertTrue(statistics.get(0), statistics.get(0).startsWith("paymentStart order=o-1 channel=49you 6.0 CNY"));
        assertTrue(statistics.get(1), statistics.get(1).startsWith("gamePaymentStart order=o-1 "));
    }

    @Test
    public void noRoleInfoSendsNoRoleReport() {
        sdk.createRole();
        sdk.enterGame();
        sdk.roleUpLevel();

        assertNull(channelCall("setExtData"));
    }

    @Test
    public void channelSideLogoutReportsLogout() throws Exception {
        initAndLogin();
        String uid = AkSDKConfig.sUid;

        // Logout started from the channel side is expected to report code 7 with the uid and
        // account of the login just made.
        Sjyx.channelLogout();

        assertEquals(List.of(1, 7), codes);
        assertEquals(uid, results.get(1).getString("uid"));
        assertEquals("100001", results.get(1).getString("account"));
    }
}
