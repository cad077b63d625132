/*
 * Wraps a loaded Baidu reward video for the mediation layer. It passes bidding results to the SDK
 * and reports the end of each showing through a callback. A single process-wide lifecycle listener
 * watches for the SDK's reward activity to be destroyed. At that point it completes the callback
 * that show stored in static state, and reports an error first if no reward was marked as granted.
 * Because rewardGranted and pendingCallback are static, they describe the most recent show call
 * across all instances.
 */
package adapter.baidu.express;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import ad.sdk.mediation.core.lifecycle.ActivityLifecycleAdapter;
import ad.sdk.mediation.core.lifecycle.ActivityLifecycleCallback;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.union.sdk.core.mediation.callback.RewardCallback;
import ad.mediation.waterfall.loader.AdWrapperBase;
import ad.mediation.waterfall.loader.ViewMode;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdQueue;

public class BaiduRewardVideoAd extends AdWrapperBase {
    private RewardVideoAd rewardAd;
    private Logger callback;

    /**
     * Static, so the lifecycle listener is registered once for the whole process, by the first
     * instance constructed.
     */
    private static boolean isRegistered = false;
    /**
     * Set by show and read then cleared by the lifecycle listener when the reward activity is
     * destroyed.
     */
    public static RewardCallback pendingCallback = null;
    private static ActivityMonitor activityProvider = ServiceLocator.get(ActivityMonitor.class);

    public BaiduRewardVideoAd(RewardVideoAd ad, Logger callback) {
        // The base class receives creative details read by reflection from the SDK ad; if that
        // read fails, it gets a partly filled info object instead.
        super(RewardInfoExtractor.extractRewardInfo(ad));

        this.rewardAd = ad;
        this.callback = callback;
        // Gives the logger this wrapper's ad context and the wrapper itself, so that the SDK
        // events the logger receives can be attributed to this ad.
        callback.setContext(getAdContext());
        this.callback.setWrapper(this);

        if (!isRegistered) {
            isRegistered = true;
            activityProvider.registerCallback(lifecycleListener);
        }
    }

    private void deliverResult(RewardCallback cb) {
        callback.deliverResult(cb);
    }

    /**
     * Reset to false by every show and set by markRewardGranted; the lifecycle listener reads it
     * to decide whether to report an error.
     */
    private static boolean rewardGranted = false;

    private static boolean isMobRewardActivity(String name) {
        // Exact match on the simple class name, so a subclass or a renamed activity is not
        // recognised.
        return "MobRewardVideoActivity".equals(name);
    }

    public static boolean isRewardGranted() {
        return rewardGranted;
    }

    public static ActivityMonitor getActivityProvider() {
        return activityProvider;
    }

    public static boolean isRewardActivityName(String name) {
        return isMobRewardActivity(name);
    }

    // When the SDK's reward activity is destroyed, report a missing reward and complete the pending callback
    private static final ActivityLifecycleCallback lifecycleListener = new ActivityLifecycleAdapter() {

        @Override
        public void onActivityDestroyed(Activity activity) {
            String name = activity.getClass().getSimpleName();

            if (isRewardActivityName(name)) {
                // Clears the inherited showing flag as soon as the reward activity goes away.
                adShowing = false;
            }

            // Destroying the reward activity completes the pending callback, whether the app is in
            // the foreground or the background.
            if (isRewardActivityName(name)) {
                // Read into a local so that the error and completion calls both go to the same
                // callback.
                RewardCallback cb = pendingCallback;

                if (cb != null) {
                    if (!isRewardGranted()) {
                        ViewMode error;
                        // When no reward was granted, the error code is 1 if the app is still in
                        // the foreground and 2 if it is in the background; onComplete follows in
                        // both cases.
                        if (getActivityProvider().isForeground()) {
                            error = new ViewMode(1);
                        } else {
                            error = new ViewMode(2);
                        }
                        cb.onError(error);
                    }
                    cb.onComplete();
                }

                // Cleared even when it was already null, so a second destroyed reward activity
                // cannot complete the same callback twice.
                pendingCallback = null;
            }
        }
    };

    @Override
    public void onBiddingSuccess(int winPrice, int secondPrice) {
        // Reports one below the winning price as a string, so a winPrice of 100 is sent to the SDK
        // as "99".
        String price = String.valueOf(winPrice - 1);
        rewardAd.biddingSuccess(price);
    }

    public void markRewardGranted() {
        rewardGranted = true;
    }

    @Override
    public String getECPMLevel() {
        return rewardAd.getECPMLevel();
    }

    @Override
    public String getBiddingFailReason(int reason) {
        // Turns the numeric reason into the failure string, reports it to the SDK, and returns the
        // same string.
        String str = AdQueue.toFailReason(reason);
        rewardAd.biddingFail(str);
        return str;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public int getMaterialType() {
        return 5;
    }

    @Override
    public void show(Activity activity) {
        // The reward flag is reset and pendingCallback is set before the SDK show call, so any
        // events that fire during the showing see this showing's state.
        rewardGranted = false;
        prepareShow();
        deliverResult(pendingCallback = showCallback);
        if (rewardAd != null) {
            rewardAd.show();
        }
    }
}
