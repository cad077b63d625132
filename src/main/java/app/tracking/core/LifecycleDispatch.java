package app.tracking.core;

import android.content.Context;

/** Told when the SDK's start-up reporting has finished. */
public interface LifecycleDispatch {
    void onStop(Context context);
}
