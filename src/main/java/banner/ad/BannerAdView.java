/*
 * Wraps a banner container that the SDK has rendered into as an overlay ad material, which the
 * mediation layer can show or embed. startShow and renderInto both install a ForwardingListener
 * and call prepareShow before displaying. The notify methods then relay SDK show, click and close
 * events to that listener. Only startShow records the host activity; dismiss later uses it to find
 * the banner container and remove it from the activity's content view.
 */
package banner.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valsanor.bbb.e.core.R;

import java.lang.ref.WeakReference;

import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.waterfall.loader.OverlayAdMaterial;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.DisplayMetricsHelper;

/**
 * Description：广告渲染
 */
public class BannerAdView extends OverlayAdMaterial {

    private final Activity activity;
    /**
     * Set only by startShow; while it is null, dismiss does nothing. It is held weakly so that a
     * retained view does not keep the host activity alive.
     */
    private WeakReference<Activity> activityRef;
    private FrameLayout bannerContainer;
    private DisplayMetricsHelper pluginLocator = ServiceLocator.get(DisplayMetricsHelper.class);

    public BannerAdView(Activity activity, FrameLayout bannerContainer) {
        super(null);
        this.activity = activity;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public int getMaterialType() {
        return 3;
    }

    @Override
    public  boolean isSkippable() {
        return false;
    }

    @Override
    public boolean isBiddingEnabled() {
        return true;
    }

    @Override
    public String getECPMLevel() {
        // No eCPM level is reported for banners.
        return null;
    }

    @Override
    public void startShow(Activity activity, int emWaterfallIdx, int bidPlatformId, int fallbackChainIndex, boolean isPreload, AdBindConfig context) {
        setForwardingListener(new ForwardingListener(this, context));
        prepareShow();
        activityRef = new WeakReference<>(activity);
        showOverlay(activity, bannerContainer, emWaterfallIdx, bidPlatformId, fallbackChainIndex, isPreload);

    }

    @Override
    public void renderInto(ViewGroup adContainer, AdBindConfig context) {
        setForwardingListener(new ForwardingListener(this, context));
        prepareShow();
        // Embeds the SDK container into the given view group instead of taking the overlay path,
        // and leaves activityRef untouched.
        attachView(adContainer, bannerContainer);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public void notifyAdShow() {
        AdEventListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    public void notifyAdClick() {
        AdEventListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    /**
     * The listener hears about the close before the banner is removed.
     */
    public void notifyAdClose() {
        AdEventListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onAdClose();
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        try {
            if (activityRef != null && activityRef.get()!= null) {
                Activity hostActivity = activityRef.get();

                if (hostActivity == null || !ServiceLocator.get(ActivityHelper.class).isAlive(hostActivity)) {
                    return;
                }

                // The banner is located by its resource id in the host activity, cleared, and
                // detached from android.R.id.content, whose view is cast to FrameLayout. Any
                // exception is swallowed, so a close event never throws.
                FrameLayout adBannerContainer = hostActivity.findViewById(R.id.adv_banner_container);

                if (adBannerContainer != null) {
                    adBannerContainer.removeAllViews();
                    ((FrameLayout) hostActivity.findViewById(
                            android.R.id.content)).removeView(adBannerContainer);
                }

            }
        } catch (Exception e) {
        }
    }


}
