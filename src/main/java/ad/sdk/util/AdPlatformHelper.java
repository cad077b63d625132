/*
 * Static helpers for ad requests: they turn a platform, slot type and slot id into an int key, map
 * short SDK ids to SDK names and fixed version strings, and build request ids, signing keys, slot
 * codes and config keys. buildKey, buildId and of are plain aliases of buildHash, so all of them
 * throw for an unaccepted platform or slot type. newRandomId, getKey and getSlotCode fetch
 * services from ServiceLocator, so those services must be registered first.
 */
package ad.sdk.util;

import android.text.TextUtils;

import ad.sdk.core.base.AppInstallSettings;
import ad.mediation.sdk.core.service.ServiceLocator;

import java.util.Locale;
import java.util.UUID;

/**
 * Utility class for AdPlatform
 */
public class AdPlatformHelper {

    /**
     * Joins the parts with '+' and returns String.hashCode, e.g. ("gdtsdk", "feed", "42") hashes
     * "gdtsdk+feed+42". slotId is not checked, a null one formats as "null", and distinct inputs
     * can share an int.
     */
    public static int buildHash(String platform, String slotType, String slotId) {
        validatePlatform(platform);
        validateSlotType(slotType);
        String raw = String.format("%s+%s+%s", platform, slotType, slotId);
        return raw.hashCode();
    }

    /**
     * Matches the id exactly and never reads platform. Any other id, or null, gives "unknown".
     */
    public static String getSdkName(String platform, String id) {
        if ("4".equals(id)) return "hezan";
        else if ("E".equals(id) || "K".equals(id) || "o".equals(id))
            return "toutiaosdk";
        else if ("A".equals(id) || "H".equals(id))
            return "gdtsdk";
        else if ("q".equals(id) || "8".equals(id))
            return "kuaishousdk";
        else if ("B".equals(id))
            return "baidusdk";
        else if ("t".equals(id))
            return "juhesdk";
        else if ("19".equals(id))
            return "ykysdk";
        else if ("21".equals(id))
            return "umengsdk";
        return "unknown";
    }

    /**
     * Returns a fixed string for each name getSdkName can return, and "unknown" otherwise.
     */
    public static String getSdkVersion(String name) {
        if (TextUtils.equals("hezan", name)) return "1.0.0";
        else if (TextUtils.equals("toutiaosdk", name))
            return "5.0.0.8";
        else if (TextUtils.equals("gdtsdk", name))
            return "4.500.1370";
        else if (TextUtils.equals("kuaishousdk", name))
            return "3.3.36";
        else if (TextUtils.equals("baidusdk", name))
            return "9.241";
        else if (TextUtils.equals("juhesdk", name))
            return "111030";
        else if (TextUtils.equals("ykysdk", name))
            return "2.2.0.21";
        else if (TextUtils.equals("umengsdk", name))
            return "1.4.0";
        return "unknown";
    }

    public static String newRandomId() {
        // Current milliseconds followed by the factory's nextInt(1000000) zero-padded to six
        // digits, e.g. 1234 ms and 42 give "1234000042".
        return String.format("%d%06d", System.currentTimeMillis(), ServiceLocator.get(AdSdkFactory.class).nextInt(1000000));
    }

    /**
     * False exactly for the eight names getSdkName maps to. platform and sdkVer are not read, so
     * "unknown" or null gives true.
     */
    public static boolean isUnknownSdk(String platform, String sdkName, String sdkVer) {
        if ("gdtsdk".equals(sdkName)) return false;
        else if ("toutiaosdk".equals(sdkName)) return false;
        else if ("kuaishousdk".equals(sdkName)) return false;
        else if ("hezan".equals(sdkName)) return false;
        else if ("baidusdk".equals(sdkName)) return false;
        else if ("juhesdk".equals(sdkName)) return false;
        else if ("ykysdk".equals(sdkName)) return false;
        else if ("umengsdk".equals(sdkName)) return false;
        return true;
    }

    private static void validatePlatform(String platform) {
        // Accepts those same eight SDK names, so platform is a name here, not a short id.
        if (!"hezan".equals(platform)
                && !"gdtsdk".equals(platform)
                && !"toutiaosdk".equals(platform)
                && !"kuaishousdk".equals(platform)
                && !"baidusdk".equals(platform)
                && !"ykysdk".equals(platform)
                && !"umengsdk".equals(platform)
                && !"juhesdk".equals(platform)
        ) {
            throw new IllegalArgumentException("invalid platform");
        }
    }

    private static void validateSlotType(String slotType) {
        // Only five slot types pass. Anything else throws, including null and "splash".
        if (!"feed".equals(slotType)
                && !"reward_video".equals(slotType)
                && !"banner".equals(slotType)
                && !"draw_video_feed".equals(slotType)
                && !"interstitial".equals(slotType)
        ) {
            throw new IllegalArgumentException("invalid slotType");
        }
    }

    /**
     * Returns the first 16 characters of AdConfig.hash(salt + key). It returns null for an empty
     * key, or when the hash is empty or shorter than 16.
     */
    public static String getKey(String key) {

        if (TextUtils.isEmpty(key)) return null;

        AppInstallSettings deviceAndApp = ServiceLocator.get(AppInstallSettings.class);
        String salt = deviceAndApp.getSalt();

        String rawSalt = salt + key;

        AdConfig adUtils = ServiceLocator.get(AdConfig.class);
        String sign = adUtils.hash(rawSalt);
        if (TextUtils.isEmpty(sign)) return null;
        if (sign.length() >= 16) {
            return sign.substring(0, 16);
        }
        return null;
    }

    /**
     * Maps a slot type name to a code from 1 to 6, e.g. "banner" gives 4. Input that
     * AdConfig.isEmpty treats as empty, or any unmatched name, gives 0.
     */
    public static int getSlotCode(String slotId) {
        AdConfig adUtils = ServiceLocator.get(AdConfig.class);
        if (adUtils.isEmpty(slotId)) {
            return 0;
        }
        switch (slotId) {
            case "feed":
                return 1;
            case "reward_video":
                return 2;
            case "splash":
                return 3;
            case "banner":
                return 4;
            case "interstitial":
                return 5;
            case "draw_video_feed":
                return 6;
        }
        return 0;
    }

    /**
     * Fixed 8000 for every slot id; timeoutOf returns it as text.
     */
    public static long getTimeout(String slotId) {
        return 8000;
    }

    /**
     * Created once when the class is initialized, so getSessionId returns one value for the rest
     * of the process.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static int buildKey(String platform, String slotType, String slotId) {
        return buildHash(platform, slotType, slotId);
    }

    public static int buildId(String platform, String slotType, String slotId) {
        return buildHash(platform, slotType, slotId);
    }

    public static int of(String platform, String slotType, String slotId) {
        return buildHash(platform, slotType, slotId);
    }

    /** A per-ad-type key of the polling config, e.g. ("", " Feed") gives "feed". */
    public static String buildKey(String prefix, String adType) {
        return prefix + normalizeKey(adType);
    }

    public static String normalizeKey(String type) {
        // Null becomes empty. Trimming and Locale.ROOT lower-casing give the same key whatever the
        // device locale.
        return type == null ? "" : type.trim().toLowerCase(Locale.ROOT);
    }

    public static String timeoutOf(String slotId) {
        return String.valueOf(getTimeout(slotId));
    }

    public static String newRequestId() {
        return newRandomId();
    }

    public static String generateId() {
        return newRandomId();
    }

    public static String generateRequestId() {
        return newRandomId();
    }

    /** The platform the ad requests come from. */
    public static String getPlatform() {
        return "android";
    }

    /** One id for this process's ad session. */
    public static String getSessionId() {
        return SESSION_ID;
    }

    /** A request without an ad type is not reported. */
    public static boolean isBlocked(String deviceId, String sceneId, String adType) {
        // Only adType is read; deviceId and sceneId never change the result.
        return TextUtils.isEmpty(adType);
    }

    public static boolean shouldSkip(String adType, String platform, String placement) {
        // Same test as isBlocked: true only when adType is null or empty.
        return TextUtils.isEmpty(adType);
    }
}
