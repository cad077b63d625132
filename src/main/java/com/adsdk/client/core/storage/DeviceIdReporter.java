package com.adsdk.client.core.storage;

import android.content.Context;

/** Gives the device's advertising ids. */
public interface DeviceIdReporter {
    long getTimeout();

    AdvertisingIdInfo createLoader(Context context, boolean refresh);
}
