package adkit.vendor.sdk;

/** Stand-in for the "hezan" DSP SDK's creative image. */
public interface ImageInfo {
    String getUrl();

    int getWidth();

    int getHeight();
}
