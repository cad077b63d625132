package ad.sdk.util;

import android.os.Handler;

/**
 * Posts tasks now, after a delay, or to the main or background handler.
 */
public interface HandlerPoster {
    void post(Runnable task);

    void postDelayed(Runnable task, long delayMs);

    void setPriority(int priority);

    void postToMain(Runnable task);

    void postToBackground(Runnable task);

    Handler getMainHandler();

    Handler getBackgroundHandler();
}
