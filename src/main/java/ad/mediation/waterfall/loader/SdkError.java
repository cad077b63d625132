package ad.mediation.waterfall.loader;

/** An error reported by an ad network loader. */
public class SdkError extends AdError2 {
    public SdkError(int code, String message) {
        super(code, message);
    }
}
