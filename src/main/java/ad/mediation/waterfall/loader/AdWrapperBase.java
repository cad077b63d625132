package ad.mediation.waterfall.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.sdk.mediation.core.ads.api.AdListener;
import ad.union.sdk.core.mediation.callback.AdBindConfig;
import ad.union.sdk.core.mediation.callback.RewardCallback;

/**
 * Base of the networks' reward video ads. show(activity, callback) keeps the caller's reward
 * callback (networks read it as rewardCallback or showCallback) and hands over to the network's
 * show, which it names show, showReward or showAd. Events reach the bound config through the ad's
 * event listener.
 */
public abstract class AdWrapperBase extends OverlayAdMaterial implements AdSource {
    /** Whether a reward video is on screen. */
    public static boolean adShowing;

    public RewardCallback rewardCallback;
    public RewardCallback showCallback;
    public boolean videoCompleted;
    public boolean rewardPending;

    public AdWrapperBase() {
        super(null);
    }

    public AdWrapperBase(AdContext adContext) {
        super(adContext);
    }

    @Override
    public boolean isReady() {
        return !isExpired() && !isAdInvalid();
    }

    public boolean isAdInvalid() {
        return false;
    }

    public boolean isBannerAd() {
        return false;
    }

    public boolean isFullScreenAd() {
        return true;
    }

    public boolean isAutoLoad() {
        return false;
    }

    public void setAdListener(AdListener listener) {
        addListener(listener);
    }

    public void recordPrice(int price) {
    }

    /** The reward activity's content, where the network draws the video. */
    public void bindContentView(ViewGroup contentView) {
        setAdContainer(contentView);
    }

    @Override
    public boolean show(Activity activity, RewardCallback callback) {
        rewardCallback = callback;
        showCallback = callback;
        show(activity);
        return true;
    }

    public void show(Activity activity) {
        showReward(activity);
    }

    public void showReward(Activity activity) {
        showAd(activity);
    }

    public void showAd(Activity activity) {
    }

    /** Marks the video on screen, before the network shows it. */
    public void prepareShow() {
        adShowing = true;
        show();
    }

    public void beforeShow() {
        prepareShow();
    }

    public void onBeforeShow() {
        prepareShow();
    }

    @Override
    public void registerCallback(AdBindConfig config) {
        setEventListener(new ForwardingListener(this, config));
    }

    @Override
    public void setTouchPosition(int price, int secondPrice) {
        notifyWin(price, secondPrice);
    }

    public void notifyWin(int price, int secondPrice) {
        onBiddingSuccess(price, secondPrice);
    }

    public void onBiddingSuccess(int price, int secondPrice) {
        setPrice(price);
    }

    public void setPrice(int price) {
    }

    @Override
    public String describeCode(int reason) {
        return notifyLoss(reason);
    }

    public String notifyLoss(int reason) {
        return getBiddingFailReason(reason);
    }

    public String getBiddingFailReason(int reason) {
        return String.valueOf(reason);
    }
}
