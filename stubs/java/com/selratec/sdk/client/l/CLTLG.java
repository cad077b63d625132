package com.selratec.sdk.client.l;

import android.util.Log;

/** Stand-in for the selratec ad SDK's log helper: writes to the Android log. */
public class CLTLG {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
