/*
 * Implements ConfigFetcher as a thin key-value store over one private SharedPreferences file. The
 * file is opened lazily from the application context on first use and then reused by every getter
 * and setter. Writes use apply(), so memory updates at once and disk is written asynchronously.
 * Getters return the caller's default when a key is missing.
 */
package ad.popup;

import android.content.Context;
import android.content.SharedPreferences;

import ad.sdk.mediation.base.prefs.ConfigFetcher;

public class SharedPrefsStore implements ConfigFetcher {
    private final String prefsName = "xm_adv_lib_sp";
    /**
     * Cached per instance, so each new SharedPrefsStore looks the file up again on first use.
     */
    private SharedPreferences prefs;

    private SharedPreferences getPrefs(Context context) {
        // The context is consulted only on the first call; later calls ignore whichever context
        // they receive.
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    @Override
    public void putString(Context context, String key, String value) {
        // apply() reports no errors. A read right after this call sees the new value because the
        // in-memory map is updated first.
        getPrefs(context).edit().putString(key, value).apply();
    }

    @Override
    public boolean contains(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    @Override
    public void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    @Override
    public int getInt(Context context, String key, int defVaule) {
        // Typed getters throw ClassCastException if the key holds a value of another type, for
        // example a string stored under a key read as int.
        return getPrefs(context).getInt(key, defVaule);
    }

    @Override
    public String getString(Context context, String key, String defVaule) {
        return getPrefs(context).getString(key, defVaule);
    }

    @Override
    public void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(Context context, String key, long defVaule) {
        return getPrefs(context).getLong(key, defVaule);
    }

    @Override
    public void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defVaule) {
        return getPrefs(context).getBoolean(key, defVaule);
    }

    @Override
    public float getFloat(Context context, String key, float defVaule) {
        return getPrefs(context).getFloat(key, defVaule);
    }

    @Override
    public void putFloat(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).apply();
    }
}
