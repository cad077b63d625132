package ad.union.api;

import android.app.Activity;

/** Stand-in for the "hezan" union ad SDK's full-screen (interstitial) ad. */
public interface FullScreenAd {
    interface InteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();

        void onError();
    }

    void show(Activity activity, InteractionListener listener);

    String getECPMLevel();

    void setBidFloor(int floor);

    void destroy();
}
