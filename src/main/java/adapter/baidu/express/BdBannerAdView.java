/*
 * Wraps a Baidu AdView as an overlay ad material, shown either in a container or as a floating
 * overlay on an activity. Both display paths bind a ForwardingListener, prepare the view and make
 * it visible. The notify methods pass events to the bound listener, and a close leads to dismiss,
 * which removes any overlay and destroys the AdView.
 */
package adapter.baidu.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;

import java.lang.ref.WeakReference;

import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.waterfall.loader.OverlayAdMaterial;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.ActivityHelper;

public class BdBannerAdView extends OverlayAdMaterial {
    private AdView adView;

    public BdBannerAdView(AdView adView) {
        super(AdViewFactory.createAdapter(adView));
        this.adView = adView;
    }

    public void notifyClick() {
        AdEventListener listener = getAdListener();
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void notifyClose() {
        AdEventListener listener = getAdListener();
        if (listener != null) {
            listener.onAdClose();
        }

        // Closing always tears the view down after the listener has been told.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Removal failures are swallowed so that adView.destroy() below still runs.
        try {
            if (activityRef != null) {
                final Activity activity = activityRef.get();
                if (activity != null && ServiceLocator.get(ActivityHelper.class).isAlive(activity)) {
                    removeOverlay(activity);
                }
            }
        } catch (Exception e) {
            // do nothing
        }

        adView.destroy();
    }

    @Override
    public void show(ViewGroup container, AdBindConfig bindConfig) {
        bindListener(new ForwardingListener(this, bindConfig));
        prepareView();
        attachView(container, adView);
        adView.setVisibility(View.VISIBLE);
    }

    public void notifyShow() {
        AdEventListener listener = getAdListener();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * Set only by showAt, and weak so that a shown banner does not keep the activity reachable. It
     * stays null after show(container), and then dismiss only destroys the view.
     */
    private WeakReference<Activity> activityRef;

    @Override
    public void showAt(Activity activity, int gravity, int x, int y, boolean touchable, final AdBindConfig bindConfig) {
        bindListener(new ForwardingListener(this, bindConfig));
        prepareView();
        activityRef = new WeakReference<>(activity);
        showOverlay(activity, adView, gravity, x, y, touchable);
        adView.setVisibility(View.VISIBLE);
    }
}
