/*
 * Wraps a loaded UnifiedBannerView as an overlay ad material that the mediation layer can place in
 * a container or float over an activity. The constructor builds the ad's metadata from the view
 * through BannerDataReader. Each show call first installs a ForwardingListener built from this ad
 * and the bind config, so the notify methods, which the banner listener in BannerAdLoader calls,
 * reach that listener. dismiss removes the view from wherever it was shown, destroys it and
 * reports close, and notifyClose sends the SDK's close event through that same path.
 */
package ad.adapter.gdt.reward;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.lang.ref.WeakReference;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.AdConfig;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.waterfall.loader.OverlayAdMaterial;

/**
 * banner广告数据实体，腾讯广告方 banner广告实体
 */
public class BannerAd extends OverlayAdMaterial {

    private UnifiedBannerView bannerView;

    /**
     * Set only by showInActivity, and dismiss uses it to tell overlay mode from container mode;
     * the weak reference does not keep the activity reachable.
     */
    private WeakReference<Activity> activityRef;

    public BannerAd(UnifiedBannerView view) {
        super(BannerDataReader.parseBannerData(view));
        bannerView = view;
    }

    @Override
    public void showIn(ViewGroup container, AdBindConfig config) {
        setListener(new ForwardingListener(this, config));
        prepareShow();
        attachView(container, bannerView);
    }

    @Override
    public void showInActivity(Activity activity, int adTopDistance, int adLeftDistance, int adBottomDistance, boolean closeAble, AdBindConfig config) {
        setListener(new ForwardingListener(this, config));
        prepareShow();
        this.activityRef = new WeakReference<>(activity);
        showOverlay(activity, bannerView, adTopDistance, adLeftDistance, adBottomDistance, closeAble);
    }

    @Override
    public void sendWinPrice(int biddingPrice, int secondBiddingPrice) {
        bannerView.sendWinNotification(biddingPrice);
    }

    @Override
    public String sendLossNotice(int price) {
        // The first argument is this ad's own eCPM level converted by AdConfig.parsePrice; the
        // competing price is passed through and echoed back as the returned string.
        bannerView.sendLossNotification(
                ServiceLocator.get(AdConfig.class).parsePrice(getECPMLevel(), 0),
                price, "");
        return "" + price;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getECPMLevel() {
        // A positive exact eCPM wins, otherwise the SDK's eCPM level string is used; e.g.
        // getECPM() of 150 yields "150".
        if (bannerView.getECPM() > 0) {
            return "" + bannerView.getECPM();
        } else {
            return bannerView.getECPMLevel();
        }
    }

    public void notifyClick() {
        AdEventListener listener = getListener();
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void notifyClose() {
        dismiss();
    }

    public void notifyExposure() {
        AdEventListener listener = getListener();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void dismiss() {
        try {
            // A non-null reference means showInActivity was used, so the overlay is removed from
            // the activity, but only while ActivityHelper reports it alive; in container mode the
            // view is cleared from its current parent, if it has one.
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    boolean canload = ServiceLocator.get(ActivityHelper.class).isActivityAlive(activity);
                    if (canload) {
                        removeOverlay(activity);
                    }
                }

            } else {
                if (bannerView.getParent() != null) {
                    clearViews((ViewGroup) bannerView.getParent());
                }
            }
        } catch (Exception e) {
            // ignore
        }
        // Destroy and the close callback run even when removal threw, since the catch above
        // swallows any exception.
        bannerView.destroy();
        AdEventListener listener = getListener();
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
