package app.image;

/**
 * Stand-in for the maker's image library size (app.image, not available): the size an image is
 * decoded at; 0 keeps the picture's own size.
 */
public class ImageSize {
    public static final ImageSize DEFAULT = new ImageSize(0, 0);

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
