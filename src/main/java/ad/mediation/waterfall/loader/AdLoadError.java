package ad.mediation.waterfall.loader;

/** A slot load refused before any network was asked (config off, daily cap, empty config...). */
public class AdLoadError extends AdError2 {
    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
