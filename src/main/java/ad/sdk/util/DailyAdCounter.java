/*
 * Keeps a per-day count of shown ads in ConfigFetcher preferences. One key holds the day as
 * yyyyMMdd; another holds a JSON object whose entry for the current channel is the count.
 * increment rolls over to a new day by storing today and clearing the JSON before adding one.
 * getTodayCount treats a stale day as zero, and the limit checks compare against that count.
 */
package ad.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import ad.common.lang.text.StringUtils;
import app.keyboard.common.util.AppContextHolder;
import ad.sdk.core.base.AppInstallSettings;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.mediation.sdk.core.service.ServiceLocator;

/**
 * Counts shown ads per day, stored as JSON in preferences and keyed by channel.
 * The count is reset when the stored day differs from today.
 */
public class DailyAdCounter {
    private static final String KEY_PREFIX = "ad_num_name_prefix_";
    private static final String VALUE_KEY = "ad_num_value";
    private static final String DAY_KEY = "ad_num_current_day";
    private static AdConfig adConfig = ServiceLocator.get(AdConfig.class);
    /**
     * Resolved once at class initialization, so ConfigFetcher must be registered in ServiceLocator
     * before this class is first used.
     */
    private static ConfigFetcher configFetcher = ServiceLocator.get(ConfigFetcher.class);

    public static int getTodayCount() {
        Context context = AppContextHolder.getInstance().getContext();
        String curDay = configFetcher.getString(context, DAY_KEY, "");
        String tDay = getToday();
        // A stored day other than today means no ads are counted yet today.
        if (tDay == null || !tDay.equals(curDay)) {
            return 0;
        }
        String json = configFetcher.getString(context, VALUE_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            String key = buildKey();
            JSONObject jSONObject = new JSONObject(json);
            // optInt gives 0 when the channel has no entry yet.
            return jSONObject.optInt(key);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static String buildKey() {
        AppInstallSettings settings = ServiceLocator.get(AppInstallSettings.class);
        return StringUtils.newStringBuilder(KEY_PREFIX).append(settings.getChannel()).toString();
    }

    private static String getToday() {
        // Uses the default time zone, so the day boundary follows the device clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date());
    }

    public static boolean isWithinLimit(int alinmt) {
        int curT = getTodayCount();
        // A count equal to the limit still passes, e.g. with limit 3, count 3 gives true and count
        // 4 gives false.
        if (curT > alinmt) {
            return false;
        } else {
            return true;
        }
    }

    /** Whether today's count is within the limit given as text (no limit when it is empty). */
    public static boolean canShowToday(String limit) {
        // An empty, null or "null" limit parses to Integer.MAX_VALUE, so the count is never
        // limited.
        return isWithinLimit((int) SafeParser.parseLongOr(limit, Integer.MAX_VALUE));
    }

    public static void increment() {
        Context context = AppContextHolder.getInstance().getContext();
        String curDay = configFetcher.getString(context, DAY_KEY, "");
        String tDay = getToday();
        if (tDay == null || tDay.equals(curDay) == false) {
            // On a new day the old counts are dropped before today's first increment.
            configFetcher.putString(context, DAY_KEY, tDay);
            configFetcher.putString(context, VALUE_KEY, "");
        }
        String json = configFetcher.getString(context, VALUE_KEY, "");
        try {
            JSONObject jSONObject;
            if (TextUtils.isEmpty(json)) {
                jSONObject = new JSONObject();
            } else {
                jSONObject = new JSONObject(json);
            }

            String key = buildKey();
            int count = jSONObject.optInt(key);
            // Writes the channel's count plus one, with 0 if absent, e.g. a stored 2 becomes 3.
            jSONObject.put(key, count + 1);
            configFetcher.putString(context, VALUE_KEY, jSONObject.toString());
        } catch (Exception e) {
            // Malformed stored JSON throws before the write, so the stored value stays as it was.
            e.printStackTrace();
        }
    }
}
