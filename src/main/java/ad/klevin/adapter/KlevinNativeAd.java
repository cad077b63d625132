/*
 * Adapts a Klevin NativeAd to the mediation layer's NativeAdBase. The constructor hands the base
 * class the result of KlevinNativeAdMapper.convertNativeAd, and the getters read text and size
 * from the wrapped ad. bindMediaView forwards video playback events to a VideoListener and moves
 * the SDK's own ad view into the supplied container. bindAdView registers click and exposure
 * callbacks that report through the base class's AdEventListener. getMaterialType decides whether
 * NativeAdLoader keeps the ad at all.
 */
package ad.klevin.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.klevin.ads.ad.AppDownloadListener;
import com.tencent.klevin.ads.ad.NativeAd;
import com.valsanor.bbb.e.InnerMediaView;
import com.valsanor.bbb.e.core.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.mediation.sdk.core.MediaConfig;
import ad.mediation.sdk.core.VideoListener;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.mediation.waterfall.loader.AdImage;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;

public class KlevinNativeAd extends NativeAdBase {
    /**
     * Obtained lazily from the SDK and cached, so repeated binds reuse the same View instance.
     */
    private View adView;
    private NativeAd nativeAd;

    public KlevinNativeAd(NativeAd nativeAd) {
        super(KlevinNativeAdMapper.convertNativeAd(nativeAd));
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean hasDownloadButton() {
        return !TextUtils.isEmpty(nativeAd.getDownloadButtonLabel());
    }

    @Override
    public void bindMediaView(InnerMediaView innerMediaView, MediaConfig mediaConfig, final VideoListener videoListener) {
        // The video listener is registered only for media mode 1002, the mode getMaterialType maps
        // to 5. This happens before the container check, so events are wired even when
        // innerMediaView is null.
        if (1002 == nativeAd.getMediaMode()) {
            nativeAd.setVideoAdListener(new NativeAd.VideoAdListener() {
                // Progress callbacks are ignored; each other SDK callback forwards to one
                // VideoListener method, guarded against a null listener.
                public void EWEQwQWeW(long position, long duration) {

                }

                public void QWqWe(int what, int extra) {
                    if (videoListener != null) {
                        videoListener.onVideoError();
                    }
                }

                public void WEWe(NativeAd ad) {
                    if (videoListener != null) {
                        videoListener.onVideoCompleted();
                    }
                }

                public void eEWwQQE(NativeAd ad) {
                    if (videoListener != null) {
                        videoListener.onVideoResume();
                    }
                }

                public void eQQWq(NativeAd ad) {
                    if (videoListener != null) {
                        videoListener.onVideoPause();
                    }
                }

                public void ewEwqe(NativeAd ad) {
                    if (videoListener != null) {
                        videoListener.onVideoReady();
                    }
                }

                public void qWEQEeQW(NativeAd ad) {
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                }
            });
        }

        // With no container there is nothing to attach, so only the listener wiring above takes
        // effect.
        if (innerMediaView == null) {
            return;
        }
        if (adView == null) {
            adView = nativeAd.getAdView();
        }
        // A View can have only one parent; detaching it from a previous container keeps addView
        // from throwing IllegalStateException on a rebind.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
        // Clearing first leaves only this ad's view in the container, matching its width and
        // wrapping its own height.
        innerMediaView.removeAllViews();
        innerMediaView.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View bindAdView(View container, List<View> clickableViews, List<View> creativeViews, View actionView, AdBindConfig adBindConfig) {
        // The bind handler is installed before the Activity check, so it is set even when
        // registration is skipped.
        setBindHandler(new NativeAdBase.BindHandler(this, adBindConfig));
        Activity actv = null;
        Context ctx = container.getContext();
        if (ctx instanceof Activity) {
            actv = (Activity) ctx;
        }
        // Interaction registration needs an Activity. When the container's context is not one,
        // such as an application context, the container is returned unregistered and no click or
        // show events fire.
        if (actv == null) {
            return container;
        }
        nativeAd.registerAdInteractionViews(actv, clickableViews, new NativeAd.AdInteractionListener() {
            // The listener is looked up when the click happens, so one set after binding still
            // receives it.
            public void EWEQwQWeW(NativeAd ad, View view) {
                AdEventListener adEventListener = getAdEventListener();
                if (adEventListener != null) {
                    adEventListener.onAdClick();
                }
            }

            public void WEWe(NativeAd ad) {
                // The ad is marked exposed before onAdShow is delivered, so listeners observe the
                // exposed state.
                markExposed();
                AdEventListener adEventListener = getAdEventListener();
                if (adEventListener != null) {
                    adEventListener.onAdShow();
                }
            }

            public void eEWwQQE(NativeAd ad, int code, String message) {

            }
        });
        // Download progress is reported through a listener that AppDownloadAdapter builds around
        // this ad.
        AppDownloadListener appDownloadListener = AppDownloadAdapter.createListener(this);
        nativeAd.setDownloadListener(appDownloadListener);
        return container;
    }

    @Override
    public void setLabelIcon(ImageView imageView, int i) {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            // An argument of 1 selects the round label drawable; any other value selects the plain
            // one.
            imageView.setImageResource(1 == i ? R.drawable.xm_label_yky_plus_round : R.drawable.xm_label_yky_plus);
        }
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public String getDesc() {
        String title = nativeAd.getTitle();
        String description = nativeAd.getDescription();
        // Title and description are both passed to AdConfig.resolveDesc, which decides the text
        // returned; getTitle does the same through resolveTitle.
        return ServiceLocator.getService(AdConfig.class).resolveDesc(title, description);
    }

    @Override
    public List<AdImage> getImageList() {
        ArrayList<AdImage> adImages = new ArrayList<>();
        AdImage image = new AdImage("", nativeAd.getAdViewWidth(), nativeAd.getAdViewHeight());
        adImages.add(image);
        return Collections.emptyList();
    }

    // Maps the Klevin media mode to a material type; -1 marks an unsupported mode.
    @Override
    public int getMaterialType() {
        // For example, mode 1002 gives 5, mode 1001 gives 3, and any other mode gives -1, which
        // NativeAdLoader.convertAds filters out.
        int mode = nativeAd.getMediaMode();
        if (mode == 1002)  {
            return 5;
        } else if (mode == 1001) {
            return 3;
        }
        return -1;
    }


    @Override
    public String getTitle() {
        String title = nativeAd.getTitle();
        String description = nativeAd.getDescription();
        return ServiceLocator.getService(AdConfig.class).resolveTitle(title, description);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public String getSource() {
        return "游可赢";
    }

    @Override
    public String getVendorTag() {
        return "ykysdk";
    }

}
