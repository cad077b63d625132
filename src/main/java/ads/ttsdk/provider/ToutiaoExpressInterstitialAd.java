/*
 * Presents an SDK express interstitial in one of two ways: as an overlay on an Activity through
 * showInActivity, or inside a caller-supplied ViewGroup through bindContainer. Both paths install
 * the callbacks and then call render, and the ad view is placed only when onRenderSuccess fires. A
 * render failure or a dislike selection goes through dismiss, which removes what was shown,
 * destroys the SDK object and reports a close to the event listener.
 */
package ads.ttsdk.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;

import java.lang.ref.WeakReference;
import java.util.Map;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.mediation.waterfall.loader.OverlayAdMaterial;
import ad.sdk.util.ActivityHelper;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;

public class ToutiaoExpressInterstitialAd extends OverlayAdMaterial {

    private TTNtExpressObject interactionAd;

    /**
     * Held weakly so a kept ad does not keep a finished Activity or container alive; dismiss uses
     * whichever of the two is set.
     */
    private WeakReference<Activity> activityRef;

    private WeakReference<ViewGroup> containerRef;

    public ToutiaoExpressInterstitialAd(TTNtExpressObject interactionAd) {
        super(ToutiaoAdInfoParser.parse(interactionAd));
        this.interactionAd = interactionAd;
    }

    @Override
    public String getECPMLevel() {
        Map<String, Object> info = interactionAd.getMediaExtraInfo();
        if (info != null) {
            return "" + info.get("price");
        }
        return null;
    }

    @Override
    public void showInActivity(Activity activity, int rawX, int rawY, int bottomX, boolean dismissTouchOutside, AdBindConfig bindConfig) {
        setInteractionListener(new ForwardingListener(this, bindConfig));
        onBind();
        activityRef = new WeakReference<>(activity);

        // A slide interval of 5 * 1000 = 5000 is set before rendering, and both presentation paths
        // use the same value.
        interactionAd.setSlideIntervalTime(5 * 1000);
        interactionAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onClicked(View view, int i) {
                AdEventListener listener = ToutiaoExpressInterstitialAd.this.getEventListener();
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onShow(View view, int i) {
                AdEventListener listener = ToutiaoExpressInterstitialAd.this.getEventListener();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                dismiss();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Rendering is asynchronous, so the Activity may be gone when this fires. In that
                // case the overlay is skipped, and the ad stays unshown until dismiss is called.
                if (activity != null && ServiceLocator.get(ActivityHelper.class).isAlive(activity)) {
                    showOverlay(activity, view, rawX, rawY, bottomX, dismissTouchOutside);
                }
            }
        });

        // Unlike bindContainer, this path passes the Activity straight through with no type check.
        // Choosing a dislike reason closes the ad.
        interactionAd.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                dismiss();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });

        // render is called last so that every callback is installed before the SDK can report
        // success or failure.
        interactionAd.render();// 调用render开始渲染广告
    }

    /**
     * A static helper that lets the anonymous render listener call the inherited attachView on
     * this instance.
     */
    private static void addExpressView(ToutiaoExpressInterstitialAd ad, ViewGroup container, View view) {
        ad.attachView(container, view);
    }

    @Override
    public void bindContainer(final ViewGroup container, AdBindConfig bindConfig) {
        setInteractionListener(new ForwardingListener(this, bindConfig));
        onBind();

        interactionAd.setSlideIntervalTime(5 * 1000);
        containerRef = new WeakReference<>(container);
        interactionAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onClicked(View view, int i) {
                AdEventListener listener = ToutiaoExpressInterstitialAd.this.getEventListener();
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onShow(View view, int i) {
                AdEventListener listener = ToutiaoExpressInterstitialAd.this.getEventListener();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                dismiss();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // The rendered view is attached to the container passed into this call.
                addExpressView(ToutiaoExpressInterstitialAd.this, container, view);
            }
        });

        if (container.getContext() instanceof Activity) {
            interactionAd.setDislikeCallback((Activity) container.getContext(), new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    dismiss();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }

        interactionAd.render();// 调用render开始渲染广告
    }

    @Override
    public void dismiss() {
        // When both references are set, the Activity branch wins. If the referent has already been
        // collected, null is passed on to removeOverlay or clearViews.
        if (activityRef != null) {
            removeOverlay(activityRef.get());
        } else if (containerRef != null) {
            clearViews(containerRef.get());
        }
        // destroy and onAdClose run even when nothing was ever shown, for example after
        // onRenderFail, so the listener still receives a close for a failed render.
        interactionAd.destroy();
        AdEventListener listener = getEventListener();
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
