package adapter.baidu.express;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.mediation.waterfall.loader.AdPlayError;
import ad.union.sdk.core.mediation.callback.RewardCallback;
import ads.union.sdk.core.mediation.callback.AdEventListener;

/** Relays a Baidu reward video's events to its ad (shown, clicked, closed, reward) and play errors to the caller. */
public class Logger {
    private AdContext context;
    private BaiduRewardVideoAd wrapper;
    private RewardCallback callback;

    public void setContext(AdContext context) {
        this.context = context;
    }

    public void setWrapper(BaiduRewardVideoAd wrapper) {
        this.wrapper = wrapper;
    }

    public void deliverResult(RewardCallback callback) {
        this.callback = callback;
    }

    private AdEventListener events() {
        return wrapper != null ? wrapper.getEventListener() : null;
    }

    public void onShow() {
        if (events() != null) events().onAdShow();
    }

    public void onClick() {
        if (events() != null) events().onAdClick();
    }

    public void onClose() {
        if (events() != null) events().onAdClose();
    }

    public void onRewardVerify(boolean verified) {
        if (verified && wrapper != null) wrapper.markRewardGranted();
    }

    public void onError(int code, String message) {
        if (callback != null) callback.onError(new AdPlayError(code, message));
    }
}
