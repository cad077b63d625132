package ad.sdk.mediation.base.prefs;

import android.content.Context;

/** The ad SDK's key-value store (implemented by ad.popup.SharedPrefsStore). */
public interface ConfigFetcher {
    void putString(Context context, String key, String value);

    boolean contains(Context context, String key);

    void putBoolean(Context context, String key, boolean value);

    int getInt(Context context, String key, int defValue);

    String getString(Context context, String key, String defValue);

    void putInt(Context context, String key, int value);

    long getLong(Context context, String key, long defValue);

    void putLong(Context context, String key, long value);

    boolean getBoolean(Context context, String key, boolean defValue);

    float getFloat(Context context, String key, float defValue);

    void putFloat(Context context, String key, float value);

    default String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    default void save(Context context, String key, String value) {
        putString(context, key, value);
    }

    default void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    default String fetch(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    default void saveUrl(Context context, String key, String value) {
        putString(context, key, value);
    }
}
