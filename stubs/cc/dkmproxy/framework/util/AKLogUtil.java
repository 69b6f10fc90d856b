// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: its log.
package cc.dkmproxy.framework.util;

import android.util.Log;

public class AKLogUtil {

    public static void e(String msg) {
        Log.e("AKLogUtil", msg);
    }
}
