package ad.sdk.util;

import android.content.Context;

/**
 * Device and network information provider.
 */
public interface DeviceInfoProvider {

    /**
     * Network type and OS version come back as ints, not names.
     */
    int getNetworkType(Context context);

    int getOsVersion(Context context);

    boolean isNetworkAvailable(Context context);

    boolean isDebuggable(Context context);

    String getDeviceId(Context context);

    /** Whether loads should be given longer: on a mobile network (anything but Wi-Fi). */
    default boolean shouldDelay(Context context) {
        int type = getNetworkType(context);
        return type >= 0 && type != android.net.ConnectivityManager.TYPE_WIFI;
    }
}
