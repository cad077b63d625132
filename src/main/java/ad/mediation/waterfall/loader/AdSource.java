package ad.mediation.waterfall.loader;

import android.app.Activity;

import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ad.union.sdk.core.mediation.callback.AdEventSource;
import ad.union.sdk.core.mediation.callback.AdListener;
import ad.union.sdk.core.mediation.callback.RewardCallback;

/**
 * An ad that reports readiness, shows on an Activity with a reward callback, and manages its
 * listeners.
 */
public interface AdSource extends AdEventSource {

    boolean isReady();

    boolean show(Activity activity, RewardCallback rewardCallback);

    void addListener(AdListener adListener);

    void registerCallback(AdBindConfig adBindConfig);

    void removeListener(AdListener adListener);

    String getPackageName();
}
