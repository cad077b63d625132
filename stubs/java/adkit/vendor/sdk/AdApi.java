package adkit.vendor.sdk;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the "hezan" DSP SDK's ad API: serves no ads; a load answers "no fill" through the listener. */
public class AdApi {
    public interface NativeLoadListener {
        void onLoaded(AdResponse response);

        void onError(int code, String msg);

        void onTimeout();
    }

    public void loadNativeAd(AdRequest request, NativeLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(1, "no fill"));
    }
}
