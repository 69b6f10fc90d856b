// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: the request
// sign that the proxy server checks, an MD5 hex of "k1=v1&k2=v2..." in key order plus the app key.
package cc.dkmproxy.framework.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

public class dkmHttp {

    /** Signs with the appKey of the game's settings. */
    public static String createSign(String charset, SortedMap<String, String> params) {
        return sign(charset, params, PlatformConfig.getInstance().getData("appKey", ""));
    }

    public static String sign(String charset, SortedMap<String, String> params, String appKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        text.append(appKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName(charset)));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
