/*
 * Declares the contract for one loaded ad that the mediation layer can query for readiness, show
 * on an activity with a reward callback, attach listeners and bind callbacks to.
 */
package ad.mediation.waterfall.loader;

import android.app.Activity;

import ad.union.sdk.core.mediation.callback.AdBindConfig;
import app.ads.mediation.bridge.AdEventSource;
import ad.sdk.mediation.core.ads.api.AdListener;
import ad.union.sdk.core.mediation.callback.RewardCallback;

public interface AdSource extends AdEventSource {

    boolean isReady();

    boolean show(Activity activity, RewardCallback rewardCallback);

    void addListener(AdListener adListener);

    void registerCallback(AdBindConfig adBindConfig);

    void removeListener(AdListener adListener);

    String getPackageName();
}
