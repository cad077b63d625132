package ads.ttsdk.provider;

/** The CSJ SDK's load error, kept as the cause of the mediation's error. */
public class ToutiaoAdError extends Throwable {
    public final int code;

    public ToutiaoAdError(int code, String message) {
        super(message);
        this.code = code;
    }
}
