package adkit.vendor.sdk.feed;

import adkit.vendor.sdk.NativeAdDelegate;
import adkit.vendor.sdk.core.AdSession;

/** Stand-in for the "hezan" DSP SDK's feed ad (never served here). */
public interface NativeFeedAd extends NativeAdDelegate {
    AdSession getSession();

    String getVideoUrl();

    void setMuted(boolean muted);

    void setSurfaceSize(int width, int height);
}
