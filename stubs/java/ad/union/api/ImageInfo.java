package ad.union.api;

/** Stand-in for the "hezan" union ad SDK's creative image. */
public class ImageInfo {
    private final String url;

    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
