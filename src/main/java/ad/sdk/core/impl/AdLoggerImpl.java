package ad.sdk.core.impl;

import android.util.Log;

import ad.sdk.util.AdLogger;
import app.tracking.core.MessageListener;

/** The ad SDK's log (tag AdSdk); also logs each slot that delivered an ad. */
public class AdLoggerImpl implements AdLogger, MessageListener {
    private static final String TAG = "AdSdk";

    @Override
    public void error(String tag, String msg, Throwable tr) {
        Log.e(TAG, tag + ": " + msg, tr);
    }

    @Override
    public void warn(String tag, String msg, Throwable tr) {
        Log.w(TAG, tag + ": " + msg, tr);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    @Override
    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void onMessage(String key) {
        Log.d(TAG, "slot delivered an ad: " + key);
    }
}
