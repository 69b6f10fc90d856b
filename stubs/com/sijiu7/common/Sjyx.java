// Stand-in for the Sjyx channel SDK (com.sijiu7), a sign-in and billing service that no registry
// serves. Each call logs under the tag "Sjyx". Sign-in answers for the account the host names with
// setLoginAccount; billing always answers unpaid.
package com.sijiu7.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sijiu7.pay.SjyxPaymentInfo;
import com.sijiu7.user.LoginInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Sjyx {

    private static final String TAG = "Sjyx";
    private static String loginAccount;
    private static UserApiListenerInfo userListener;

    public static void startWelcomanie(Activity activity) {
        Log.i(TAG, "startWelcomanie");
    }

    public static void applicationInit(Context context) {
        Log.i(TAG, "applicationInit");
    }

    public static void initInterface(Activity activity, int appid, String appkey, String extra, boolean option,
                                     InitListener listener) {
        Log.i(TAG, "initInterface appid=" + appid);
        if (appid <= 0 || appkey == null || appkey.isEmpty()) {
            listener.fail("init failed: appid and appkey are required");
        } else {
            listener.Success("init success");
        }
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    /** The host's part: a logout started on the channel's side, told to the user listener. */
    public static void channelLogout() {
        Log.i(TAG, "channelLogout");
        if (userListener != null) {
            userListener.onLogout("logout");
        }
    }

    /** The host's part: the account that signs in on the next login screen; null closes it. */
    public static void setLoginAccount(String userName) {
        loginAccount = userName;
    }

    public static void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
        Log.i(TAG, "login appid=" + info.getAppid() + " server=" + info.getServer_id() + " oritation=" + info.getOritation());
        if (loginAccount == null) {
            listener.onSuccess(null);
            return;
        }
        String uid = String.valueOf(loginAccount.hashCode() & 0x7fffffff);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String token = UUID.randomUUID().toString().replace("-", "");
        listener.onSuccess(new LoginMessageInfo("1", "login success", loginAccount, uid, timestamp,
                md5(uid + timestamp + token + info.getAppkey()), token));
    }

    public static void payment(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
        Log.i(TAG, "payment " + info);
        listener.onSuccess("unpaid: " + info);
    }

    public static void exit(Activity activity, final ExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.ExitSuccess("exit"))
                .setNegativeButton("Cancel", (dialog, which) -> listener.fail("cancelled"))
                .show();
    }

    public static void setExtData(Context context, String extra, String scene, String roleId, String roleName,
                                  String roleLevel, String serverId, String serverName, String balance,
                                  String vip, String party) {
        Log.i(TAG, "setExtData scene=" + scene + " role=" + roleId + "/" + roleName + " lv" + roleLevel
                + " server=" + serverId + "/" + serverName + " balance=" + balance + " vip=" + vip + " party=" + party);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public static void onstop(Activity activity) {
        Log.i(TAG, "onstop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void applicationDestroy(Context context) {
        Log.i(TAG, "applicationDestroy");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
