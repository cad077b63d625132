/*
 * Turns a HOSTURL annotation into a base URL. An empty or unrecognised domain yields the
 * annotation's own uri, while the native and polling domains are looked up in UrlConfig with the
 * flag chosen at construction.
 */
package app.api;

import android.text.TextUtils;

import com.commonx.dataminer.annotation.HOSTURL;

import app.config.UrlConfig;
import base.net.host.HostResolver;

public class HostUrlResolver implements HostResolver {

    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_EXTERNAL = "external";
    public static final String TYPE_POLLING = "polling";

    private static final String PRIMARY_API_URL = "https://api-app.service-a.example";
    private static final String TEST_API_URL = "http://test-api.app.service-b.example";

    private static final String CONSOLE_API_URL = "http://console-sdk-api.service-b.example/";
    private static final String CONSOLE_API_URL_BACKUP = "https://console-sdk-api.service-c.example/";

    /**
     * Set once in the constructor and passed to UrlConfig on every native or polling lookup.
     */
    private boolean debugMode;

    public HostUrlResolver(boolean debugMode){
        this.debugMode=debugMode;
    }


    @Override
    public String resolve(HOSTURL hosturl) {
        // A null annotation gives an empty string instead of an exception.
        if (hosturl == null) {
            return "";
        }
        String domain = hosturl.domain();
        // With no domain, the uri alone is taken as the full address.
        if (TextUtils.isEmpty(domain)) {
            return hosturl.uri();
        }
        if (TextUtils.equals(domain, TYPE_NATIVE)) {
            return UrlConfig.PrivacyUrls.getNativeApiUrl(debugMode);
        } else if (TextUtils.equals(domain, TYPE_POLLING)) {
            return UrlConfig.PrivacyUrls.getPollingApiUrl(debugMode);
        }

        return hosturl.uri();
    }
}
