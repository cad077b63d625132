/*
 * Wraps a loaded RewardVideoAD as a full-screen mediation ad. The reward outcome is reported when
 * the SDK's reward activity is destroyed. One static lifecycle callback, registered by the first
 * instance, watches activities by simple class name. It captures the ad's content view when such
 * an activity is ready, and delivers the pending RewardCallback once when it is destroyed. show()
 * resets the shared static skip and completion flags and publishes the callback before asking the
 * SDK to display the ad. Because that state is static, only one reward ad's outcome is tracked at
 * a time.
 */
package ad.adapter.gdt.reward;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.sdk.mediation.core.ads.api.AdListener;
import ad.union.sdk.core.mediation.callback.RewardCallback;
import ad.mediation.waterfall.loader.AdWrapperBase;
import ad.mediation.waterfall.loader.ViewMode;
import app.ads.union.bridge.optimize.strategy.AdOptimizer;
import ad.sdk.util.AdConfig;
import ad.sdk.mediation.core.lifecycle.ActivityLifecycleAdapter;
import ad.sdk.mediation.core.lifecycle.ActivityLifecycleCallback;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.service.ServiceLocator;

/**
 * 激励视频Adapter
 */
public class RewardVideoAdAdapter extends AdWrapperBase {
    /**
     * Guards one-time delivery of the result. show() resets it, and the destroy handler claims it
     * with compareAndSet.
     */
    private static AtomicBoolean completeFlag = new AtomicBoolean(false);
    private RewardVideoAD rewardVideoAd;
    private static ActivityMonitor activityMonitor = ServiceLocator.get(ActivityMonitor.class);
    private AdEventDispatcher dispatcher;
    /**
     * Set by show() and cleared when a matching activity is destroyed; null means nothing is
     * waiting for a result.
     */
    public static RewardCallback pendingCallback;
    private static boolean skipFlag = false;
    private static boolean monitorRegistered = false;
    /**
     * Filled when a matching activity becomes ready and cleared on every activity destroy.
     * onADShow and getAdv read it.
     */
    public static ViewGroup contentView;
    public static RewardVideoAdAdapter currentAdapter;

    public RewardVideoAdAdapter(AdEventDispatcher dispatcher) {
        super(null);
        this.dispatcher = dispatcher;
        // Binds before the ad is shown so the dispatcher can forward SDK events to this adapter's
        // listener.
        dispatcher.bindListener(getListener(), this);
        // Registers the static lifecycle callback once per process, however many adapters are
        // created.
        if (monitorRegistered == false) {
            monitorRegistered = true;
            activityMonitor.register(lifecycleCallback);
        }
    }

    public static boolean isSkipFlag() {
        return skipFlag;
    }

    public static boolean isPortraitActivity(String name) {
        return matchActivityName(name);
    }

    private final static ActivityLifecycleCallback lifecycleCallback = new ActivityLifecycleAdapter() {

        @Override
        public void onActivityReady(Activity activity) {
            super.onActivityReady(activity);
            String activityName = activity.getClass().getSimpleName();
            // Only the two activity names accepted by matchActivityName are treated as the ad's
            // screen.
            if (matchActivityName(activityName)) {
                contentView = AdOptimizer.content(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String activityName = activity.getClass().getSimpleName();
            if (matchActivityName(activityName)) {
                adShowing = false;
            }
            // The result is delivered when one of the matched activities is destroyed, whether the
            // app is in the foreground or the background.
            if (matchActivityName(activityName)) {
                RewardCallback rewardCallback = pendingCallback;
                if (rewardCallback != null) {
                    // 只回调一次结果
                    if (getCompleteFlag().compareAndSet(false, true)) {
                        ViewMode viewMode;
                        // The view mode is 2 when the monitor reports not active and 1 otherwise.
                        if (!getAdManagerHolder().isActive()) {
                            viewMode = new ViewMode(2);
                        } else {
                            viewMode = new ViewMode(1);
                        }
                        // onResult is withheld after markSkipped, but onComplete is still sent, so
                        // the callback always learns the ad ended.
                        if (isSkipFlag() == false) {
                            rewardCallback.onResult(viewMode);
                        }
                        rewardCallback.onComplete();
                    }
                }
                pendingCallback = null;
            }
            // Runs for any destroyed activity, matched or not.
            contentView = null;
        }
    };


    private static boolean matchActivityName(String activityName) {
        return "PortraitADActivity".equals(activityName) ||
                "RewardvideoPortraitADActivity".equals(activityName);

    }

    public void bindAd(RewardVideoAD rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
        // The SDK object is kept for bidding and display; its template is copied into the
        // inherited adContext.
        adContext = RewardVideoAdMapper.buildRewardVideo(rewardVideoAd);
    }

    @Override
    public boolean isAdInvalid() {
        return !rewardVideoAd.isValid();
    }

    public void markSkipped() {
        skipFlag = true;
    }

    public void setVideoComplete(boolean is) {
        videoCompleted = is;
    }

    @Override
    public void notifyWin(int i, int i1) {
        rewardVideoAd.sendWinNotification(i);
    }

    public AtomicBoolean getCompleteFlagCopy() {
        return completeFlag;
    }

    @Override
    public View getAdv(Rect bounds) {
        return AdOptimizer.gdt(contentView);
    }

    @Override
    public boolean isBannerAd() {
        return false;
    }

    @Override
    public boolean isFullScreenAd() {
        return true;
    }

    @Override
    public String getECPMLevel() {
        String price;
        // A positive eCPM is returned as its decimal string, e.g. 350 gives "350"; otherwise the
        // SDK's level string is used.
        if (rewardVideoAd.getECPM() > 0) {
            price = rewardVideoAd.getECPM() + "";
        } else {
            price = rewardVideoAd.getECPMLevel();
        }
        return price;
    }

    @Override
    public String notifyLoss(int price) {

        AdConfig gdtConfig = ServiceLocator.get(AdConfig.class);
        // Our own price is parsed from getECPMLevel with a fallback of 0 and reported with the
        // winning price; the winning price is also returned as a string.
        rewardVideoAd.sendLossNotification(gdtConfig.parsePrice(getECPMLevel(), 0), price, "");
        return price + "";
    }

    @Override
    public int getMaterialType() {
        return 5;
    }


    @Override
    public void show(Activity activity) {

        // Clears the skip mark and the completion flag left by the previous ad, so this show can
        // deliver its own result.
        skipFlag = false;
        completeFlag.set(false);
        prepareShow();
        // Publishes the inherited rewardCallback to the static slot read by the destroy handler,
        // then hands it to the dispatcher.
        setCallback(pendingCallback = rewardCallback);
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }

    }

    public void setCallback(RewardCallback rewardCallback) {
        dispatcher.setAd(rewardCallback);
    }

    @Override
    public void setAdListener(final AdListener adListener) {
    }

    public static ActivityMonitor getAdManagerHolder() {
        return activityMonitor;
    }

    public static AtomicBoolean getCompleteFlag() {
        return completeFlag;
    }
}
