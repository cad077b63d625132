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
 * Base of the networks' feed and draw-video native ads: the app binds its views (bindAdToContainer,
 * which networks name registerAdView) and media; events reach the bound config through the ad's
 * event listener.
 */
public abstract class NativeAdBase extends OverlayAdMaterial implements AdData, NativeAd2 {
    public NativeAdBase() {
        super(null);
    }

    public NativeAdBase(AdContext adContext) {
        super(adContext);
    }

    public boolean isAppAd() {
        return false;
    }

    public boolean isAdValid() {
        return isValid();
    }

    public void bindMediaView(InnerMediaView mediaView, MediaConfig config, VideoListener listener) {
    }

    /** Binds the ad to the app's views; returns the view that now holds them. */
    public View bindAdToContainer(View container, List<View> clickViews, List<View> creativeViews, View logo, AdBindConfig config) {
        return registerAdView(container, clickViews, creativeViews, logo, config);
    }

    public View registerAdView(View container, List<View> clickViews, List<View> creativeViews, View logo, AdBindConfig config) {
        setDispatcher(new ForwardingListener(this, config));
        return container;
    }

    public void setDispatcher(AdEventListener listener) {
        setEventListener(listener);
    }

    public void setBindCallback(AdEventListener listener) {
        setDispatcher(listener);
    }

    public void prepareContainer(ViewGroup container) {
        setAdContainer(container);
    }

    public void markExposed() {
        increaseExposeCount();
    }

    public HashSet<WeakListenerRef<AdListener>> getStatusListeners() {
        return getListeners();
    }

    public void onDestroy() {
    }

    /** The ad's views are bound: exposure and clicks now come from the network. */
    public void attachEvents() {
        bound = true;
    }

    public void postStatusEvent(AdStatusEvent event) {
        setStatusEvent(event);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void setLabelImage(ImageView label, int corner) {
        setAdLabelIcon(label, corner);
    }

    public void setAdLabelIcon(ImageView label, int corner) {
    }

    public String getSource() {
        return null;
    }

    public String getChannel() {
        return getSdkName();
    }

    public String getSdkName() {
        return getPlatform();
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
    }

    @Override
    public String describeCode(int reason) {
        return sendLossNotification(reason);
    }

    public String sendLossNotification(int reason) {
        return sendLoss(reason);
    }

    public String sendLoss(int reason) {
        return String.valueOf(reason);
    }
}
