/*
 * Wraps a loaded Klevin reward video for the mediation layer and tracks how its playback ends. The
 * constructor builds an AdCallbackDispatcher tied to the base event listener, and the first item
 * created registers the single static lifecycle callback. showReward resets the shared reward
 * flag, attaches the reward callback and shows the ad, routing SDK events through the dispatcher.
 * When an activity named RewardAdActivity is destroyed while the app is in the foreground,
 * pendingCallback is told the reward failed unless one was earned, then completed and cleared.
 * Reward state lives in static fields shared by all items.
 */
package ad.klevin.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.klevin.ads.ad.RewardAd;

import ad.union.sdk.core.mediation.callback.RewardCallback;
import ad.mediation.waterfall.loader.AdWrapperBase;
import ad.mediation.waterfall.loader.ViewMode;
import app.ads.union.bridge.optimize.strategy.AdOptimizer;
import ad.sdk.mediation.core.lifecycle.ActivityLifecycleAdapter;
import ad.sdk.mediation.core.lifecycle.ActivityLifecycleCallback;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.service.ServiceLocator;

public class KlevinRewardItem extends AdWrapperBase {

    /**
     * Shared by every item; it is reset at each show and set by onRewardEarned, so only the latest
     * show's outcome is seen when the activity is destroyed.
     */
    private static boolean rewardEarned = false;

    private static ActivityMonitor lifecycleManager = ServiceLocator.get(ActivityMonitor.class);

    /**
     * Ensures the static lifecycle callback is registered at most once, however many items are
     * built.
     */
    private static boolean lifecycleRegistered = false;

    public static ViewGroup activityContent;
    public static RewardCallback pendingCallback;

    /**
     * Only the simple class name is compared, so an activity with that name in any package
     * matches.
     */
    public static boolean isRewardActivity(String simpleName) {
        return matchesRewardActivity(simpleName);
    }

    private static boolean matchesRewardActivity(String simpleName) {
        return "RewardAdActivity".equals(simpleName);
    }

    public static boolean isRewardEarned() {
        return rewardEarned;
    }

    public static ActivityMonitor getLifecycleManager() {
        return lifecycleManager;
    }

    /**
     * Both this method and clearRewardPending write the given value to rewardPending and return
     * it; the SDK listener uses one to set the flag and the other to clear it.
     */
    public static boolean setRewardPending(KlevinRewardItem item, boolean value) {
        return (item.rewardPending = value);
    }

    public static AdCallbackDispatcher getRewardCallback(KlevinRewardItem item) {
        return item.rewardHelper;
    }

    public static boolean clearRewardPending(KlevinRewardItem item, boolean value) {
        return (item.rewardPending = value);
    }

    private final RewardAd rewardAd;
    private AdCallbackDispatcher rewardHelper;
    // Tracks the SDK's reward activity to report its end to the pending callback
    private static final ActivityLifecycleCallback lifecycleCallback = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityVisible(Activity activity) {
            super.onActivityVisible(activity);
            // Keeps the reward activity's content view while it is visible; the view is dropped
            // when any activity is destroyed.
            if (matchesRewardActivity(activity.getClass().getSimpleName())) {
                activityContent = AdOptimizer.content(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String activityName = activity.getClass().getSimpleName();
            if (matchesRewardActivity(activityName)) {
                // adShowing is reset whenever a reward activity is destroyed, even in the
                // background.
                AdWrapperBase.adShowing = false;
            }

            // Only a foreground destroy reports to the callback; in the background,
            // pendingCallback is left in place.
            if (getLifecycleManager().isAppForeground() && matchesRewardActivity(activityName)) {
                RewardCallback callback = pendingCallback;
                if (callback != null) {
                    if (!isRewardEarned()) {
                        // The mode reflects the foreground state as read again at this point.
                        ViewMode mode = new ViewMode(getLifecycleManager().isAppForeground() ? 1 : 2);
                        callback.onRewardFailed(mode);
                    }
                    // onComplete always follows, so a failed reward still completes.
                    callback.onComplete();
                }
                pendingCallback = null;
            }
            // Cleared for every destroyed activity, not just the reward one.
            activityContent = null;
        }
    };

    public KlevinRewardItem(RewardAd rewardAd) {
        super(RewardAdParser.parseReward(rewardAd));
        this.rewardAd = rewardAd;
        // The dispatcher gets the base event listener and this item as video listener, so SDK
        // events reach both.
        rewardHelper = new AdCallbackDispatcher();
        rewardHelper.setAdListener(getEventListener());
        rewardHelper.setVideoListener(this);
        if (!lifecycleRegistered) {
            lifecycleRegistered = true;
            lifecycleManager.register(lifecycleCallback);
        }
    }

    public void onRewardEarned() {
        KlevinRewardItem.rewardEarned = true;
    }

    @Override
    public void showReward(Activity activity) {
        // Reset before showing so that a reward earned in an earlier show does not carry over.
        KlevinRewardItem.rewardEarned = false;
        onBeforeShow();
        // attachCallback hands this callback to the dispatcher as its load listener.
        attachCallback(rewardCallback);
        RewardAd ad = this.rewardAd;
        if (ad != null) {
            ad.setListener(new RewardAd.RewardAdListener() {
                public void EWEQwQWeW() {
                    getRewardCallback(KlevinRewardItem.this).dispatchAdClick();
                }

                public void QWqWe() {
                    // Showing clears rewardPending; qWEQEeQW sets it again later.
                    clearRewardPending(KlevinRewardItem.this, false);
                    getRewardCallback(KlevinRewardItem.this).dispatchAdShow();
                }

                public void WEWe(int code, String message) {
                    getRewardCallback(KlevinRewardItem.this).dispatchError(code, message);
                }

                public void eEWwQQE() {
                    getRewardCallback(KlevinRewardItem.this).dispatchComplete();
                }

                public void eQQWq() {
                    getRewardCallback(KlevinRewardItem.this).dispatchVideoReady();
                }

                public void qWEQEeQW() {
                    setRewardPending(KlevinRewardItem.this, true);
                }

                public void ewEwqe() {
                }
            });
            // With a null rewardAd nothing is shown, though the reward flag has already been reset
            // and the callback attached.
            rewardAd.show();
        }
    }

    public void attachCallback(RewardCallback rewardCallback) {
        rewardHelper.setLoadListener(rewardCallback);
    }


    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public int getMaterialType() {
        return 5;
    }

}
