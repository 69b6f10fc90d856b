// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: its payment
// statistics. It records what it is given in the Android log, tag "AKStatistics".
package cc.dkmproxy.framework.plugin;

import android.util.Log;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;

public class AKStatistics {

    private static final String TAG = "AKStatistics";
    private static final AKStatistics instance = new AKStatistics();

    public static AKStatistics getInstance() {
        return instance;
    }

    public void setPaymentStart(String orderId, String channel, String currency, float price) {
        Log.i(TAG, "paymentStart order=" + orderId + " channel=" + channel + " " + price + " " + currency);
    }

    public void setGamePaymentStart(AkRoleParam role, AkPayParam param, String orderId, String channel,
                                    String currency, float price, float virtualCurrency, String product, int count) {
        Log.i(TAG, "gamePaymentStart order=" + orderId + " channel=" + channel + " " + price + " " + currency
                + " virtual=" + virtualCurrency + " product=" + product + " x" + count + " " + role);
    }
}
