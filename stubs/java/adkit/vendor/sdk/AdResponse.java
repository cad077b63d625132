package adkit.vendor.sdk;

import java.util.List;

import adkit.vendor.sdk.feed.NativeFeedAd;

/** Stand-in for the "hezan" DSP SDK's answer to a load: its ads (never served here). */
public interface AdResponse {
    List<NativeFeedAd> getAds();
}
