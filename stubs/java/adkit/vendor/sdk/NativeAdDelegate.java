package adkit.vendor.sdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.list.api.InstallStateListener;

/** Stand-in for the "hezan" DSP SDK's native ad: content, clicks and video state. */
public interface NativeAdDelegate {
    interface ClickListener {
        void onViewShow(NativeAdDelegate ad);

        void onViewClick(View view, NativeAdDelegate ad);

        void onClick(View view, NativeAdDelegate ad);
    }

    String getTitle();

    String getDesc();

    String getSource();

    String getECPMLevel();

    int getImageMode();

    List<ImageInfo> getImageList();

    boolean isVideoAd();

    boolean isPlaying();

    void pauseVideo();

    void setPlayState(int state);

    void setVolume(int volume);

    void setInstallStateListener(InstallStateListener listener);

    void bindClicks(ViewGroup container, List<View> clickViews, List<View> creativeViews, ClickListener listener);
}
