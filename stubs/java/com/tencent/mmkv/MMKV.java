package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv ships only Android-native libraries, which don't load
 * under Robolectric): the members the app calls, storing for real in SharedPreferences.
 * Doubles are kept as their long bits, byte arrays and Parcelables as Base64 text.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private static String rootDir;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    public MMKV() {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        prefs = appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        defaultInstance = null;
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        if (defaultInstance == null) defaultInstance = new MMKV();
        return defaultInstance;
    }

    public boolean encode(String key, String value) { prefs.edit().putString(key, value).apply(); return true; }
    public boolean encode(String key, float value) { prefs.edit().putFloat(key, value).apply(); return true; }
    public boolean encode(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); return true; }
    public boolean encode(String key, int value) { prefs.edit().putInt(key, value).apply(); return true; }
    public boolean encode(String key, long value) { prefs.edit().putLong(key, value).apply(); return true; }

    public boolean encode(String key, double value) {
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }

    public boolean encode(String key, byte[] value) {
        prefs.edit().putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP)).apply();
        return true;
    }

    public boolean encode(String key, Parcelable value) {
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return encode(key, p.marshall());
        } finally {
            p.recycle();
        }
    }

    public String decodeString(String key, String defaultValue) {
        try { return prefs.getString(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    public float decodeFloat(String key, float defaultValue) {
        try { return prefs.getFloat(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try { return prefs.getBoolean(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    public int decodeInt(String key, int defaultValue) {
        try { return prefs.getInt(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    public long decodeLong(String key, long defaultValue) {
        try { return prefs.getLong(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    public double decodeDouble(String key, double defaultValue) {
        if (!prefs.contains(key)) return defaultValue;
        try { return Double.longBitsToDouble(prefs.getLong(key, 0L)); } catch (ClassCastException e) { return defaultValue; }
    }

    public byte[] decodeBytes(String key) {
        String s = decodeString(key, null);
        return s == null ? null : Base64.decode(s, Base64.NO_WRAP);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) return null;
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            return tClass.cast(creator.createFromParcel(p));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            p.recycle();
        }
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
