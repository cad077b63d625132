package ad.union.api;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Stand-in for the "hezan" union ad SDK's native (draw video) ad. */
public interface NativeAd {
    interface InteractionListener {
        void onAdShow(NativeAd ad);

        void onAdClicked(View view, NativeAd ad);

        void onAdCreativeClick(View view, NativeAd ad);
    }

    int getImageMode();

    String getAdLabelUrl();

    String getECPMLevel();

    View getAdView(Context context);

    List<ImageInfo> getImageList();

    View registerView(View container, List<View> clickViews, List<View> creativeViews, InteractionListener listener);

    void onResume();

    void onPause();

    void setBidFloor(int floor);

    void destroy();
}
