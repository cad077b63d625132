/*
 * Posts Runnables to the main looper or to one shared background HandlerThread, creating each
 * Handler lazily on the first post. Background tasks run one at a time in post order on that
 * thread, which is started once and never quit here.
 */
package app.util3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public class TaskUtils {
    private static Handler mainHandler;
    private static Handler backgroundHandler;

    private static void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    private static void ensureBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread handlerThread = new HandlerThread("taskutil-background",
                    Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
    }

    public static void postMain(Runnable runnable) {
        ensureMainHandler();
        mainHandler.post(runnable);
    }

    public static void postMainDelayed(Runnable runnable, long delay) {
        ensureMainHandler();
        // delay is in milliseconds.
        mainHandler.postDelayed(runnable, delay);
    }

    public static void postBackground(Runnable runnable) {
        ensureBackgroundHandler();
        backgroundHandler.post(runnable);
    }

    public static void postBackgroundDelayed(Runnable runnable, long delay) {
        ensureBackgroundHandler();
        backgroundHandler.postDelayed(runnable, delay);
    }

    public static void removeBackgroundCallbacks(Runnable runnable) {
        // If nothing was ever posted, the handler is still null and removal does nothing.
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
        }
    }

    public static void removeMainCallbacks(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }


}
