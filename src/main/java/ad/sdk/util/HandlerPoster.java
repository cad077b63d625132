/*
 * Contract for scheduling Runnables on main and background Handlers. All its default methods act
 * on the main handler.
 */
package ad.sdk.util;

import android.os.Handler;

public interface HandlerPoster {
    void post(Runnable task);

    void postDelayed(Runnable task, long delayMs);

    void setPriority(int priority);

    void postToMain(Runnable task);

    void postToBackground(Runnable task);

    Handler getMainHandler();

    Handler getBackgroundHandler();

    default Handler getHandler() {
        return getMainHandler();
    }

    default Handler handler() {
        return getMainHandler();
    }

    default void removeCallbacks(Runnable task) {
        // Removes the task only from the main handler; cancel does the same.
        getMainHandler().removeCallbacks(task);
    }

    default void cancel(Runnable task) {
        removeCallbacks(task);
    }

    default void post(Runnable task, Handler handler) {
        (handler != null ? handler : getMainHandler()).post(task);
    }
}
