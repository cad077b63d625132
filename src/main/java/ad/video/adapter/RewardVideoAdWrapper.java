/*
 * Wraps a rewarded video ad from the SDK and turns its interaction events into event-listener and
 * reward-callback calls. The reward state is static, so every instance shares the pending callback
 * and the completed and rewarded flags, and showAd resets all three. The first constructor call
 * registers a lifecycle callback with the ActivityMonitor. That callback finishes the pending
 * callback when an SDK reward activity is destroyed, if the page-dismiss event has not already
 * done so. compareAndSet on completed lets only one of these two paths call onComplete per show.
 */
package ad.video.adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.core.lifecycle.ActivityLifecycleAdapter;
import ad.sdk.mediation.core.lifecycle.ActivityLifecycleCallback;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.sdk.mediation.core.ads.api.AdListener;
import ad.union.sdk.core.mediation.callback.RewardCallback;
import ad.mediation.waterfall.loader.AdPlayError;
import ad.mediation.waterfall.loader.AdWrapperBase;
import ad.mediation.waterfall.loader.ViewMode;

/**
 * 快手视频广告的包装类。
 */
public class RewardVideoAdWrapper extends AdWrapperBase {

    private KsRewardVideoAd ksRewardVideoAd;

    public RewardVideoAdWrapper(KsRewardVideoAd ksRewardVideoAd) {
        // The superclass gets the adapted form of the ad, while the raw ad is kept for bidding,
        // eCPM and showing.
        super(RewardAdAdapter.adapt(ksRewardVideoAd));
        this.ksRewardVideoAd = ksRewardVideoAd;

        // initialized is static, so only the first wrapper registers activityCallback.
        if (!initialized) {
            initialized = true;
            rewardManager.register(activityCallback);
        }
    }

    @Override
    public void setPrice(int price) {
        // Sends the price to the SDK as the bid eCPM and also records it in the base class.
        ksRewardVideoAd.setBidEcpm(price);
        recordPrice(price);
    }

    @Override
    public boolean isAutoLoad() {
        return false;
    }

    @Override
    public int getMaterialType() {
        return 5;
    }

    @Override
    public String getECPMLevel() {
        return ksRewardVideoAd.getECPM() + "";
    }

    @Override
    public void showAd(Activity activity) {
        beforeShow();

        // Publishes this wrapper's callback as the shared pending one and clears the flags, so an
        // earlier show cannot suppress this show's reward or completion. A show started before the
        // last one ends replaces its state.
        pendingCallback = rewardCallback;
        rewarded = false;
        completed.set(false);

        // Installed before the show call below, so this show's events reach it.
        ksRewardVideoAd.setRewardAdInteractionListener(
                new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdEventListener callback = getEventListener();
                        if (null != callback) {
                            callback.onAdClick();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        AdEventListener adEventListener = getEventListener();
                        if (null != adEventListener) {
                            adEventListener.onAdClose();
                        }

                        // onComplete runs here only if this path flips completed first; clearing
                        // the pending callback afterwards makes the destroy handler skip this
                        // show.
                        if(RewardVideoAdWrapper.getCompleted().compareAndSet(false, true)) {
                            RewardVideoAdWrapper.getCallbackFor(RewardVideoAdWrapper.this).onComplete();
                        }
                        setPendingCallback(null);
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        AdEventListener adEventListener = getEventListener();
                        if(null != adEventListener) {
                            adEventListener.onVideoError();
                        }

                        // The SDK's what and extra values are dropped; the callback always gets
                        // code 1.
                        AdPlayError error = new AdPlayError(1, "callback error");
                        RewardVideoAdWrapper.getCallbackFromAd(RewardVideoAdWrapper.this).onPlayError(error);
                    }

                    @Override
                    public void onVideoSkipToEnd(long skipTimeInMillis) {

                    }

                    @Override
                    public void onVideoPlayStart() {
                        // Writes false to videoCompleted at play start; onVideoPlayEnd writes
                        // true.
                        RewardVideoAdWrapper.setPlayStarted(RewardVideoAdWrapper.this, false);
                        AdEventListener callback = getEventListener();
                        if (null != callback) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        RewardVideoAdWrapper.setPlayEnded(RewardVideoAdWrapper.this, true);
                    }

                    @Override
                    public void onRewardVerify() {
                        // Marking the reward verified keeps activityCallback from sending a second
                        // reward if the activity is destroyed before the page is dismissed.
                        RewardVideoAdWrapper.setRewarded(true);
                        ViewMode model = new ViewMode(1);
                        RewardVideoAdWrapper.getCallbackOf(RewardVideoAdWrapper.this).onReward(model);
                    }

                    @Override
                    public void onRewardStepVerify(int rewardStepType, int rewardStepNum) {

                    }

                    @Override
                    public void onExtraRewardVerify(int rewardType) {

                    }
                });

        ksRewardVideoAd.showRewardVideoAd(activity, null);
    }

    @Override
    public void setAdListener(AdListener listener) {
    }

    /**
     * Holds the callback of the show in progress; showAd sets it, and page dismiss or
     * reward-activity destroy clears it.
     */
    private static RewardCallback pendingCallback;
    private static boolean initialized;
    private static AtomicBoolean completed = new AtomicBoolean(false);
    private static boolean rewarded = false;
    /**
     * Resolved once at class load, so ServiceLocator must already supply an ActivityMonitor by
     * then.
     */
    private static ActivityMonitor rewardManager = ServiceLocator.get(ActivityMonitor.class);

    public static RewardCallback setPendingCallback(RewardCallback rewardCallback) {
        pendingCallback = rewardCallback;
        return rewardCallback;
    }

    // Completes the pending callback once a Kuaishou reward activity is destroyed.
    private static final ActivityLifecycleCallback activityCallback = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            String name = activity.getClass().getSimpleName();
            if (RewardVideoAdWrapper.isRewardActivity(name)) {
                // Clears the base showing flag on any reward-activity destroy, even when the
                // monitor is inactive or nothing is pending.
                AdWrapperBase.adShowing = false;
            }
            if (RewardVideoAdWrapper.getRewardManager().isActive() && isRewardActivity(name)) {
                RewardCallback callback;
                if ((callback = RewardVideoAdWrapper.getPendingCallback()) != null) {
                    // Only the first path to flip completed finishes the show; if onPageDismiss
                    // already did, nothing is sent here.
                    if (RewardVideoAdWrapper.getCompleted().compareAndSet(false, true)) {
                        if (!RewardVideoAdWrapper.isRewardVerified()) {
                            // Sends the reward onRewardVerify never sent, so the show still ends
                            // rewarded. isActive() is read again: true gives ViewMode(1), false
                            // gives ViewMode(2).
                            callback.onReward(new ViewMode(!RewardVideoAdWrapper.getRewardManager().isActive() ? 2 : 1));
                        }
                        callback.onComplete();
                    }
                }
                // Cleared even when nothing was completed here, so a later destroy cannot act on
                // this show.
                setPendingCallback(null);
            }
        }
    };

    /**
     * Exact simple-name match against the two listed activity names; any other class name,
     * subclasses included, does not match.
     */
    private static boolean matchesActivityName(String name) {
        return "KsRewardVideoActivity".equals(name) ||
                "KSRewardLandScapeVideoActivity".equals(name);
    }

    public static boolean isRewardActivity(String name) {
        return matchesActivityName(name);
    }

    public static ActivityMonitor getRewardManager() {
        return rewardManager;
    }

    public static AtomicBoolean getCompleted() {
        return completed;
    }

    public static RewardCallback getCallbackFor(RewardVideoAdWrapper wrapper) {
        return wrapper.rewardCallback;
    }

    public static RewardCallback getCallbackOf(RewardVideoAdWrapper wrapper) {
        return wrapper.rewardCallback;
    }

    /**
     * Like setPlayEnded, writes the given value to videoCompleted and returns it.
     */
    public static boolean setPlayStarted(RewardVideoAdWrapper wrapper, boolean val) {
        wrapper.videoCompleted = val;
        return val;
    }

    public static boolean setPlayEnded(RewardVideoAdWrapper wrapper, boolean val) {
        wrapper.videoCompleted = val;
        return val;
    }

    public static RewardCallback getCallbackFromAd(RewardVideoAdWrapper wrapper) {
        return wrapper.rewardCallback;
    }

    public static boolean setRewarded(boolean val) {
        rewarded = val;
        return val;
    }

    public static boolean isRewardVerified() {
        return rewarded;
    }

    public static RewardCallback getPendingCallback() {
        return pendingCallback;
    }
}
