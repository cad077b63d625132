package adkit.vendor.sdk;

/** Stand-in for the "hezan" DSP SDK's image modes. */
public class ImageModes {
    public static final int SINGLE = 2;
    public static final int GROUP = 3;
    public static final int VIDEO = 4;
}
