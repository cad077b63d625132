/*
 * Wraps an SDK express (template-rendered) feed object as a NativeAdBase so the mediation layer
 * can place it in a caller's container. bindFeedView moves the already-rendered ad view into that
 * container and routes the SDK's click, show and dislike callbacks to the base class's event
 * listener. Download events are wired separately through bindEventListener, and only for
 * download-type ads. The price is read from the object's media extra map.
 */
package ads.ttsdk.provider;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.valsanor.bbb.e.InnerMediaView;

import java.util.List;
import java.util.Map;

import ad.mediation.sdk.core.MediaConfig;
import ad.mediation.sdk.core.VideoListener;
import ad.mediation.waterfall.loader.AdImage;
import ad.mediation.waterfall.loader.NativeAdBase;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.sdk.mediation.core.ads.api.AdListener;

public class ToutiaoExpressFeedAd extends NativeAdBase {

    /**
     * This object supplies the base ad info in the constructor, and later the price, interaction
     * type, download events and express callbacks.
     */
    private TTNtExpressObject expressObject;
    /**
     * The loader supplies this view already rendered; bindFeedView only reparents it and never
     * calls render.
     */
    private View adView;
    /**
     * Created lazily, once, so repeated binds do not attach a second download listener to the SDK
     * object.
     */
    private TTAppDownloadListener downloadListener;

    public ToutiaoExpressFeedAd(TTNtExpressObject expressObject, View adView) {
        super(ToutiaoAdInfoParser.parse(expressObject));
        this.expressObject = expressObject;
        this.adView = adView;
    }

    @Override
    public boolean isDownloadAd() {
        // 4: 下载类广告
        return expressObject.getInteractionType() == 4;
    }

    @Override
    public String getECPMLevel() {
        Map<String, Object> info = expressObject.getMediaExtraInfo();
        if (info != null) {
            // Concatenating with "" turns a missing "price" entry into the text "null". A real
            // null is returned only when the whole map is absent.
            return "" + info.get("price");
        }
        return null;
    }

    @Override
    public List<AdImage> getImageList() {
        return null;
    }

    @Override
    public void onImageFrameChanged(ImageView imageView, int position) {

    }

    @Override
    public void bindEventListener(AdListener listener) {
        // For non-download ads neither the superclass binding nor the download listener is set up,
        // so this call has no effect for them.
        if (isDownloadAd()) {
            super.bindEventListener(listener);
            bindDownloadListener();
        }
    }

    private void bindDownloadListener() {
        if (downloadListener == null) {
            downloadListener = ToutiaoDownloadListenerFactory.create(this);
            expressObject.setDownloadListener(downloadListener);
        }
    }

    @Override
    public View bindFeedView(final View container, List<View> clickList, List<View> creativeList, View dislikeView,
                             AdBindConfig bindConfig) {

        ViewGroup adContainer = (ViewGroup) container;

        // A View can have only one parent, and addView throws if it already has one. Detaching it
        // first lets the same ad be bound again into a different container.
        ViewGroup viewParent = (ViewGroup) adView.getParent();
        if (viewParent != null) {
            viewParent.removeView(adView);
        }

        // Clearing the container leaves this ad as its only child. The ad fills the container's
        // width, and its height wraps the rendered template.
        adContainer.removeAllViews();
        adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setInteractionListener(new ForwardingListener(this, bindConfig));
        registerContainer(adContainer);
        onBind();

        Context context = container.getContext();
        // The dislike dialog needs an Activity. With any other context no dislike callback is set,
        // so dislike selections are not reported.
        if (context instanceof Activity) {
            expressObject.setDislikeCallback((Activity) context, new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    // The listener is looked up when the event fires, not at bind time, so a
                    // listener set after binding still receives the event.
                    AdEventListener listener = ToutiaoExpressFeedAd.this.getEventListener();
                    if (listener != null) {
                        listener.onDislike();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }

        expressObject.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onClicked(View view, int i) {
                AdEventListener clickListener = ToutiaoExpressFeedAd.this.getEventListener();
                if (clickListener != null) {
                    clickListener.onAdClick();
                }
            }

            @Override
            public void onShow(View view, int i) {
                AdEventListener clickListener = ToutiaoExpressFeedAd.this.getEventListener();
                if (clickListener != null) {
                    clickListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String message, int i) {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {

            }
        });

        // Returns the container that was passed in, now holding the ad view, rather than the ad
        // view itself.
        return container;
    }


    @Override
    public void bindMediaView(InnerMediaView mediaView, MediaConfig mediaListener, VideoListener videoListener) {

    }

    @Override
    public String getSdkName() {
        return "toutiaosdk";
    }

    @Override
    public int getMaterialType() {
        // 7: 模板渲染素材
        return 7;
    }

    @Override
    public String getSource() {
        return "网盟";
    }


}
