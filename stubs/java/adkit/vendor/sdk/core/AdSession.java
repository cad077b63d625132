package adkit.vendor.sdk.core;

/** Stand-in for the "hezan" DSP SDK's ad session; getImsi gives the ad's corner-mark URL. */
public interface AdSession {
    String getImsi();
}
