// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: the game's
// settings, which the host loads from a settings file. AK_PROXY_URL is the proxy server's address.
package cc.dkmproxy.framework.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PlatformConfig {

    private static final PlatformConfig instance = new PlatformConfig();
    private final Properties data = new Properties();

    public static PlatformConfig getInstance() {
        return instance;
    }

    /** Replaces the settings with those of a properties file. */
    public void load(InputStream in) throws IOException {
        data.clear();
        data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public void setData(String key, String value) {
        data.setProperty(key, value);
    }

    public String getData(String key, String defaultValue) {
        return data.getProperty(key, defaultValue);
    }
}
