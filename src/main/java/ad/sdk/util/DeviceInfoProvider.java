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
}
