package ad.mediation.waterfall.loader;

/** An error while an ad was playing. */
public class AdPlayError extends AdError2 {
    public AdPlayError(int code, String message) {
        super(code, message);
    }
}
