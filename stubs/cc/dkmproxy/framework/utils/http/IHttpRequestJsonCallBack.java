// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: the reply of
// an AKHttpApi request.
package cc.dkmproxy.framework.utils.http;

import org.json.JSONObject;

public interface IHttpRequestJsonCallBack {
    void callBack(JSONObject jsObj);
}
