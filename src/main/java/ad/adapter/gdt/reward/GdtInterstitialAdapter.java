/*
 * Wraps a loaded UnifiedInterstitialAD as a bidding BaseAd whose base data is built from that ad.
 * showFullScreenAd stores the caller's listener per instance and in a static slot, then asks the
 * ad to display. The notify methods pass show, click and close events first to
 * getAdEventListener() and then to the per-instance listener. A single ActivityCallback is
 * registered with the shared ActivityMonitor on first construction. When one of two named
 * activities is destroyed, it reports onAdClose to the static listener.
 */
package ad.adapter.gdt.reward;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.mediation.waterfall.loader.BaseAd;
import ad.sdk.util.AdConfig;
import ad.sdk.mediation.core.lifecycle.ActivityCallback;

import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.service.ServiceLocator;

public class GdtInterstitialAdapter extends BaseAd {

    /**
     * Static and shared by every instance, so the callback is registered at most once no matter
     * how many adapters are built.
     */
    private static boolean registered;
    /**
     * Holds the listener of the most recently shown ad. Each showFullScreenAd overwrites it, and
     * notifyAdClose or the destroy callback clears it.
     */
    private static AdInteractionListener currentListener;
    private static ActivityMonitor activityMonitor = ServiceLocator.get(ActivityMonitor.class);
    // Reports a close when the SDK's own ad activity is destroyed while a listener is still pending.
    private static final ActivityCallback activityCallback = new ActivityCallback() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            String simpleName = activity.getClass().getSimpleName();
            // Both checks must pass: the monitor must report active and the class name must match
            // exactly. Any other destroyed activity is ignored.
            if (getActivityMonitor().isActive() && ("PortraitADActivity".equals(simpleName) || "RewardvideoPortraitADActivity".equals(simpleName))) {
                if (getCurrentListener() != null) {
                    AdInteractionListener interactionListener = getCurrentListener();
                    if (interactionListener != null) {
                        interactionListener.onAdClose();
                    }
                }
                // Cleared even when no listener was set, so a later matching destroy reports no
                // second close.
                setCurrentListener(null);
            }
        }
    };
    private AdInteractionListener fullScreenListener;
    private UnifiedInterstitialAD interstitialAd;
    private Activity activity;

    public GdtInterstitialAdapter(final Activity activity, UnifiedInterstitialAD interstitialAD) {
        super(InterstitialDataReader.parseInterstitialData(interstitialAD));
        this.interstitialAd = interstitialAD;
        this.activity = activity;
        // Only the first constructed adapter registers. Later ones rely on the same static
        // callback and listener slot.
        if (!registered) {
            registered = true;
            activityMonitor.registerCallback(activityCallback);
        }
    }

    public static AdInteractionListener getCurrentListener() {
        return currentListener;
    }

    public static ActivityMonitor getActivityMonitor() {
        return activityMonitor;
    }

    public static AdInteractionListener setCurrentListener(AdInteractionListener currentListener) {
        GdtInterstitialAdapter.currentListener = currentListener;
        return currentListener;
    }

    public void notifyAdShow() {
        AdEventListener eventListener = getAdEventListener();
        if (eventListener != null) {
            eventListener.onAdShow();
        }
        AdInteractionListener interactionListener = fullScreenListener;
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    @Override
    public void sendBidWin(int maxUseBid, int secondIsUseECPM) {
        // Only maxUseBid is sent as the winning price.
        interstitialAd.sendWinNotification(maxUseBid);
    }

    public void notifyAdClose() {
        AdEventListener eventListener = getAdEventListener();
        if (eventListener != null) {
            eventListener.onAdClose();
        }
        AdInteractionListener interactionListener = fullScreenListener;
        if (interactionListener != null) {
            interactionListener.onAdClose();
        }
        // Clearing the shared slot stops the destroy callback from firing onAdClose again for this
        // show.
        currentListener = null;
    }

    @Override
    public String getECPMLevel() {
        // A positive eCPM wins, so getECPM() of 150 gives "150". Zero or negative falls back to
        // the SDK's level string.
        return interstitialAd.getECPM() > 0 ? interstitialAd.getECPM() + "" : interstitialAd.getECPMLevel();
    }

    @Override
    public void showFullScreenAd(Activity activity, AdInteractionListener fullScreenListener) {
        // beforeShow runs before the listeners are stored.
        beforeShow();
        this.fullScreenListener = fullScreenListener;
        // The static slot must be set before showFullScreenAD so the destroy callback can find the
        // listener.
        currentListener = fullScreenListener;
        interstitialAd.showFullScreenAD(activity);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String notifyLoss(int reason) {
        // The loss price is parsed from getECPMLevel(), so it follows the same eCPM-or-level
        // choice. The method returns the reason as text, for example 2 gives "2".
        interstitialAd.sendLossNotification(ServiceLocator.get(AdConfig.class).parsePrice(getECPMLevel(), 0), reason, "");
        return reason + "";
    }

    public void notifyAdClick() {
        AdEventListener eventListener = getAdEventListener();
        if (eventListener != null) {
            eventListener.onAdClick();
        }
        AdInteractionListener interactionListener = fullScreenListener;
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    @Override
    public boolean isBidding() {
        // Always reports bidding and never cached, so the result does not depend on the loaded ad.
        return true;
    }

    @Override
    public boolean isCached() {
        return false;
    }

    @Override
    public int getMaterialType() {
        return 5;
    }
}
