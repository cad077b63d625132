package ad.sdk.core.impl;

import android.webkit.URLUtil;

import ad.sdk.mediation.base.util.RequestPolicy;
import com.sdk.lib.core.util.CryptoUtils;

/** Reports and config fetches go to http(s) URLs only; values are sent as they are. */
public class NetPolicyImpl implements RequestPolicy, CryptoUtils {
    @Override
    public boolean isAllowed(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    @Override
    public boolean shouldFetch(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    @Override
    public String encrypt(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String encode(String value) {
        return value == null ? "" : value;
    }
}
