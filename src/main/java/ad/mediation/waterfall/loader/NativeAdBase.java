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
import ad.sdk.mediation.core.ads.api.AdListener;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ads.union.sdk.core.ref.WeakListenerRef;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import ads.union.sdk.core.mediation.callback.AdStatusEvent;

/**
 * Base of the networks' feed and draw-video native ads: the app binds its views (bindAdToContainer)
 * and media; events reach the bound config through the ad's event listener. The networks name the
 * same steps differently; each name leads on to the next, so the network's own override is reached.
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

    public boolean isAdValid() {
        return isValid();
    }

    public void bindMediaView(InnerMediaView mediaView, MediaConfig config, VideoListener listener) {
        renderAdView(mediaView, config, listener);
    }

    public void renderAdView(InnerMediaView mediaView, MediaConfig config, VideoListener listener) {
        bindView(mediaView, config, listener);
    }

    public void bindView(InnerMediaView mediaView, MediaConfig config, VideoListener listener) {
    }

    public View registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, View logo, AdBindConfig config) {
        bindAdInfo(adContext);
        return wrapAdView(container, clickViews, creativeViews, logo, config);
    }

    public View wrapAdView(View container, List<View> clickViews, List<View> creativeViews, View logo, AdBindConfig config) {
        return bindAdToContainer(container, clickViews, creativeViews, logo, config);
    }

    /** Binds the ad to the app's views; returns the view that now holds them. */
    public View bindAdToContainer(View container, List<View> clickViews, List<View> creativeViews, View logo, AdBindConfig config) {
        return bindAdView(container, clickViews, creativeViews, logo, config);
    }

    public View bindAdView(View container, List<View> clickViews, List<View> creativeViews, View logo, AdBindConfig config) {
        return registerView(container, clickViews, creativeViews, logo, config);
    }

    public View registerView(View container, List<View> clickViews, List<View> creativeViews, View logo, AdBindConfig config) {
        return registerAdView(container, clickViews, creativeViews, logo, config);
    }

    public View registerAdView(View container, List<View> clickViews, List<View> creativeViews, View logo, AdBindConfig config) {
        return bindFeedView(container, clickViews, creativeViews, logo, config);
    }

    public View bindFeedView(View container, List<View> clickViews, List<View> creativeViews, View logo, AdBindConfig config) {
        setDispatcher(new Binding(this, config));
        return container;
    }

    public void setDispatcher(AdEventListener listener) {
        setEventListener(listener);
    }

    public void setBindCallback(AdEventListener listener) {
        setDispatcher(listener);
    }

    public void setBinding(AdEventListener listener) {
        setDispatcher(listener);
    }

    public void setBindHandler(AdEventListener listener) {
        setDispatcher(listener);
    }

    public void attachBinder(AdEventListener listener) {
        setDispatcher(listener);
    }

    public AdEventListener getAdEventListener() {
        return getEventListener();
    }

    public void prepareContainer(ViewGroup container) {
        setAdContainer(container);
    }

    public void bindContainer(ViewGroup container) {
        setAdContainer(container);
    }

    public void registerContainer(ViewGroup container) {
        bindContainer(container);
    }

    public void bindEventListener(AdListener listener) {
        addListener(listener);
    }

    public boolean isDownloadAd() {
        return isAppAd();
    }

    public void onImageFrameChanged(ImageView imageView, int position) {
    }

    public void markExposed() {
        increaseExposeCount();
    }

    public HashSet<WeakListenerRef<AdListener>> getStatusListeners() {
        return getListeners();
    }

    public HashSet<WeakListenerRef<AdListener>> getListenerRefs() {
        return getListeners();
    }

    /** Before a bind: the download state of an earlier bind is dropped. */
    public void resetListeners() {
        setStatusEvent(null);
    }

    public void onDestroy() {
        destroy();
    }

    public void destroy() {
    }

    /** The ad's views are bound: exposure and clicks now come from the network. */
    public void attachEvents() {
        bound = true;
    }

    public void postStatusEvent(AdStatusEvent event) {
        setStatusEvent(event);
    }

    public void notifyStatus(AdStatusEvent event) {
        postStatusEvent(event);
    }

    public void onPause() {
        pauseVideo();
    }

    public void onResume() {
        resumeVideo();
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void renderVideo() {
    }

    /** Shows the network's label (corner 1: round). */
    public void setLabelImage(ImageView label, int corner) {
        setAdLabelIcon(label, corner);
    }

    public void setAdLabelIcon(ImageView label, int corner) {
        setLabelIcon(label, corner);
    }

    public void setLabelIcon(ImageView label, int corner) {
        loadImage(label, corner);
    }

    public void loadImage(ImageView label, int corner) {
        loadAdLabel(label, corner);
    }

    public void loadAdLabel(ImageView label, int corner) {
    }

    /** The network's name as the user sees it. */
    public String getSource() {
        return null;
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
        return getAdTag();
    }

    public String getAdTag() {
        return getPlatform();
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

    public void setBidFloor(int price) {
    }

    public Map<String, String> getAppMiitInfo() {
        return null;
    }

    @Override
    public void setTouchPosition(int price, int secondPrice) {
        sendWinNotification(price, secondPrice);
    }

    public void sendWinNotification(int price, int secondPrice) {
        sendWinNotice(price, secondPrice);
    }

    public void sendWinNotice(int price, int secondPrice) {
        notifyBiddingSuccess(price, secondPrice);
    }

    public void notifyBiddingSuccess(int price, int secondPrice) {
    }

    @Override
    public String describeCode(int reason) {
        return sendLossNotification(reason);
    }

    public String sendLossNotification(int reason) {
        return sendLoss(reason);
    }

    public String sendLoss(int reason) {
        return notifyBiddingFail(reason);
    }

    public String notifyBiddingFail(int reason) {
        return String.valueOf(reason);
    }

    /** The ad's content as the network mapped it. */
    public void bindAdInfo(AdContext info) {
        adContext = info;
    }

    public void trackImpression() {
        markExposed();
    }

    public void setListenerWrapper(AdEventListener listener) {
        setDispatcher(listener);
    }

    /** The container the ad's views are bound in. */
    public void ensureCloseView(ViewGroup container) {
        bindContainer(container);
    }

    public boolean isVideoAd() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public void setPlayState(int state) {
    }

    public void setVolume(int volume) {
    }
}
