// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: the host's
// singleton that holds its activity and the game's result callback. The host sets both.
package cc.dkmproxy.openapi;

import android.app.Activity;

import org.json.JSONObject;

public class AkSDK {

    /** The game's callback for the codes the plug-in reports (1/2 init, 7 logout). */
    public interface ResultCallback {
        void onResult(int code, JSONObject data);
    }

    private static final AkSDK instance = new AkSDK();
    private Activity activity;
    private ResultCallback resultCallback;

    public static AkSDK getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }
}
