package ad.union.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the maker's "hezan" union ad SDK: it starts, but serves no ads; every load answers
 * "no fill" through the listener it was given.
 */
public class UnionSdk {
    private static UnionSdk instance;
    private SdkConfig config;

    public interface LoadListener<T> {
        void onLoaded(List<T> ads);

        void onError(int code, String message);
    }

    public static synchronized UnionSdk getInstance(Context context) {
        if (instance == null) instance = new UnionSdk();
        return instance;
    }

    public void init(SdkConfig config) {
        this.config = config;
    }

    public void loadNativeAd(String codeId, int count, LoadListener<NativeAd> listener) {
        noFill(listener);
    }

    public void loadFullScreenAd(String codeId, LoadListener<FullScreenAd> listener) {
        noFill(listener);
    }

    public void loadRewardVideoAd(String codeId, LoadListener<FullScreenAd> listener) {
        noFill(listener);
    }

    private static void noFill(LoadListener<?> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(1, "no fill"));
    }
}
