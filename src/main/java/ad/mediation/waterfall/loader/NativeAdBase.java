package ad.mediation.waterfall.loader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valsanor.bbb.e.InnerMediaView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ad.mediation.sdk.core.MediaConfig;
import ad.mediation.sdk.core.VideoListener;
import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ad.sdk.mediation.core.ads.api.AdListener;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ads.union.sdk.core.mediation.callback.AdStatusEvent;
import ads.union.sdk.core.ref.WeakListenerRef;

/**
 * Base of the networks' feed and draw-video native ads. The networks name the same steps
 * differently (media binding, view registration, label, vendor, download button, price outcome);
 * each name leads on to the next, so the network's own override is reached whichever is called.
 */
public abstract class NativeAdBase extends OverlayAdMaterial implements AdData, NativeAd2 {
    public NativeAdBase() {
        super(null);
    }

    public NativeAdBase(AdContext adContext) {
        super(adContext);
    }

    /** Forwards the ad's show, click and close to the caller's bind config. */
    public static class Binding extends ForwardingListener {
        public Binding(NativeAdBase ad, AdBindConfig config) {
            super(ad, config);
        }
    }

    public static class BindHandler extends Binding {
        public BindHandler(NativeAdBase ad, AdBindConfig config) {
            super(ad, config);
        }
    }

    public static class Binder extends Binding {
        public Binder(NativeAdBase ad, AdBindConfig config) {
            super(ad, config);
        }
    }

    public void setBinding(AdEventListener listener) {
        setEventListener(listener);
    }

    public void setBindHandler(AdEventListener listener) {
        setBinding(listener);
    }

    public void attachBinder(AdEventListener listener) {
        setBinding(listener);
    }

    public AdEventListener getAdEventListener() {
        return getEventListener();
    }

    public AdEventListener getAdListener() {
        return getEventListener();
    }

    /** The ad was seen. */
    public void markExposed() {
        show();
    }

    public void prepareShow() {
        show();
    }

    public void bindMediaView(InnerMediaView mediaView, MediaConfig config, VideoListener listener) {
        renderAdView(mediaView, config, listener);
    }

    public void renderAdView(InnerMediaView mediaView, MediaConfig config, VideoListener listener) {
        bindView(mediaView, config, listener);
    }

    public void bindView(InnerMediaView mediaView, MediaConfig config, VideoListener listener) {
    }

    /** Registers the ad's views for clicks and exposure; answers the view to show. */
    public View registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, View closeView, AdBindConfig config) {
        return bindAdToContainer(container, clickViews, creativeViews, closeView, config);
    }

    public View bindAdToContainer(View container, List<View> clickViews, List<View> creativeViews, View closeView, AdBindConfig config) {
        return bindAdView(container, clickViews, creativeViews, closeView, config);
    }

    public View bindAdView(View container, List<View> clickViews, List<View> creativeViews, View closeView, AdBindConfig config) {
        return registerView(container, clickViews, creativeViews, closeView, config);
    }

    public View registerView(View container, List<View> clickViews, List<View> creativeViews, View closeView, AdBindConfig config) {
        return registerAdView(container, clickViews, creativeViews, closeView, config);
    }

    public View registerAdView(View container, List<View> clickViews, List<View> creativeViews, View closeView, AdBindConfig config) {
        return bindFeedView(container, clickViews, creativeViews, closeView, config);
    }

    public View bindFeedView(View container, List<View> clickViews, List<View> creativeViews, View closeView, AdBindConfig config) {
        setBinding(new Binding(this, config));
        return container;
    }

    public void setDispatcher(AdEventListener listener) {
        setBinding(listener);
    }

    public void setBindCallback(AdEventListener listener) {
        setBinding(listener);
    }

    public void setInteractionListener(AdEventListener listener) {
        setBinding(listener);
    }

    public void bindEventListener(AdListener listener) {
        addListener(listener);
    }

    /** The ad's views are bound: exposure and clicks now come from the network. */
    public void attachEvents() {
        bound = true;
    }

    @Override
    public void onBind() {
        attachEvents();
    }

    public void prepareContainer(ViewGroup container) {
        bindContainer(container);
    }

    public void registerContainer(ViewGroup container) {
        bindContainer(container);
    }

    public boolean isAdValid() {
        return isValid();
    }

    public boolean isDownloadAd() {
        return isAppAd();
    }

    public void onImageFrameChanged(ImageView imageView, int position) {
    }

    public void onDestroy() {
        destroy();
    }

    public Map<String, String> getAppMiitInfo() {
        return null;
    }

    /** Shows the network's label (style 1: round). */
    public void setLabelImage(ImageView imageView, int style) {
        setLabelIcon(imageView, style);
    }

    public void setLabelIcon(ImageView imageView, int style) {
        loadImage(imageView, style);
    }

    public void loadImage(ImageView imageView, int style) {
        setAdLabelIcon(imageView, style);
    }

    public void setAdLabelIcon(ImageView imageView, int style) {
    }

    public String getChannel() {
        return getVendorTag();
    }

    public String getVendorTag() {
        return getSdkName();
    }

    public String getSdkName() {
        return getPlatformName();
    }

    public String getPlatformName() {
        return null;
    }

    /** The network's name as the user sees it. */
    public String getSource() {
        return null;
    }

    public boolean isAppAd() {
        return hasDownloadButton();
    }

    public boolean hasDownloadButton() {
        return isNeedDownloadApp();
    }

    public boolean isNeedDownloadApp() {
        return false;
    }

    public boolean isInteractive() {
        return false;
    }

    public void onResume() {
        resumeVideo();
    }

    public void onPause() {
        pauseVideo();
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void renderVideo() {
    }

    public void destroy() {
    }

    public void setBidFloor(int price) {
    }

    @Override
    public void setTouchPosition(int price, int secondPrice) {
        sendWinNotification(price, secondPrice);
    }

    public void sendWinNotification(int price, int secondPrice) {
        notifyBiddingSuccess(price, secondPrice);
    }

    public void notifyBiddingSuccess(int price, int secondPrice) {
        sendWinNotice(price, secondPrice);
    }

    public void sendWinNotice(int price, int secondPrice) {
    }

    @Override
    public String describeCode(int reason) {
        return sendLossNotification(reason);
    }

    public String sendLossNotification(int reason) {
        return notifyBiddingFail(reason);
    }

    public String notifyBiddingFail(int reason) {
        return sendLoss(reason);
    }

    public String sendLoss(int reason) {
        return String.valueOf(reason);
    }

    public void bindContainer(ViewGroup container) {
        setAdContainer(container);
    }

    /** Before a bind: the download state of an earlier bind is dropped. */
    public void resetListeners() {
        setStatusEvent(null);
    }

    public HashSet<WeakListenerRef<AdListener>> getListenerRefs() {
        return getListeners();
    }

    public HashSet<WeakListenerRef<AdListener>> getStatusListeners() {
        return getListeners();
    }

    public void notifyStatus(AdStatusEvent event) {
        setStatusEvent(event);
    }

    public void postStatusEvent(AdStatusEvent event) {
        notifyStatus(event);
    }
}
