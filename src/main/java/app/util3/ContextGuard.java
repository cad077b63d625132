package app.util3;

import android.os.Looper;

public class ContextGuard {
    /**
     * Throws unless called on the main thread, where windows may be shown.
     */
    public static void ensureReady() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not on the main thread");
        }
    }
}
