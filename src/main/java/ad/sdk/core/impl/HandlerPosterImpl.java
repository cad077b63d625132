package ad.sdk.core.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import ad.sdk.util.HandlerPoster;

/** Posts to the main thread, or to the SDK's background thread. */
public class HandlerPosterImpl implements HandlerPoster {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Handler background;
    private int priority = Process.THREAD_PRIORITY_BACKGROUND;

    @Override
    public void post(Runnable task) {
        main.post(task);
    }

    @Override
    public void postDelayed(Runnable task, long delayMs) {
        main.postDelayed(task, delayMs);
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void postToMain(Runnable task) {
        main.post(task);
    }

    @Override
    public void postToBackground(Runnable task) {
        getBackgroundHandler().post(task);
    }

    @Override
    public Handler getMainHandler() {
        return main;
    }

    @Override
    public synchronized Handler getBackgroundHandler() {
        if (background == null) {
            HandlerThread thread = new HandlerThread("ad-sdk-background", priority);
            thread.start();
            background = new Handler(thread.getLooper());
        }
        return background;
    }
}
