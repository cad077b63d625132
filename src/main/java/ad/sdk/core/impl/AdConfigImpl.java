package ad.sdk.core.impl;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.sdk.util.AdConfig;
import app.keyboard.common.util.AppContextHolder;

/** The ad SDK's text and number helpers. */
public class AdConfigImpl implements AdConfig {
    @Override
    public String hash(String text) {
        if (text == null) return null;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    @Override
    public int parsePrice(String text, int defValue) {
        try {
            return new BigDecimal(text.trim()).setScale(0, RoundingMode.HALF_UP).intValueExact();
        } catch (Exception e) {
            return defValue;
        }
    }

    @Override
    public int toInt(String text, int defValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    @Override
    public int getConfigValue(String key, int defValue) {
        ConfigFetcher store = ServiceLocator.get(ConfigFetcher.class);
        return store != null ? store.getInt(AppContextHolder.getContext(), key, defValue) : defValue;
    }

    @Override
    public String escape(String text) {
        return text == null ? "null" : text.replace(':', ' ').replace(';', ',');
    }

    @Override
    public String formatTime(long millis) {
        return String.valueOf(millis);
    }

    @Override
    public String intToString(int value) {
        return String.valueOf(value);
    }

    @Override
    public String encodeValue(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String encode(String value) {
        return value == null ? "" : java.net.URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    @Override
    public String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String safeInt(String value) {
        return String.valueOf(toInt(value, 0));
    }

    @Override
    public String safeDouble(String value) {
        try {
            return String.valueOf(Double.parseDouble(value.trim()));
        } catch (Exception e) {
            return "0.0";
        }
    }

    @Override
    public boolean isEnabled(String url) {
        return isValid(url);
    }

    @Override
    public boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url);
    }
}
