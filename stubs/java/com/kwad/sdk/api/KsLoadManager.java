package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Stand-in for the Kuaishou ad SDK's loader (not available): no ad is served, every load answers "no fill" on the main thread. */
public class KsLoadManager {
    /** The SDK's "no ad" code. */
    public static final int NO_FILL = 40003;

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
