package ad.union.api;

/** Stand-in for the "hezan" union ad SDK's constants: the image mode of a video ad. */
public class AdConstants {
    public static final int IMAGE_MODE_VIDEO = 4;
}
