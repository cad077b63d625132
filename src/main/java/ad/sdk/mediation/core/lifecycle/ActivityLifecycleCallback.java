package ad.sdk.mediation.core.lifecycle;

import android.app.Application;

/** An activity lifecycle callback registered on the ActivityMonitor. */
public interface ActivityLifecycleCallback extends Application.ActivityLifecycleCallbacks {
}
