package com.selratec.sdk.client.log;

import android.util.Log;

/** Stand-in for the selratec ad SDK's logger: writes to the Android log. */
public class AdLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
