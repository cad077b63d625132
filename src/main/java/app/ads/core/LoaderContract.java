package app.ads.core;

import app.ads.result.AdImageResult;
import sdk.ads.core.reward.RewardAd;

/** What the own-DSP loaders answer. */
public interface LoaderContract {
    interface PageCallback {
        void onLoaded(RewardAd ad);

        void onError(int code, String message);
    }

    interface ImageCallback {
        void onLoaded(AdImageResult result);

        void onError(int code, String message);
    }
}
