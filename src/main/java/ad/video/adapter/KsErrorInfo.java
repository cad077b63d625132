package ad.video.adapter;

/** The Kuaishou SDK's load error, kept as the cause of the mediation's error. */
public class KsErrorInfo extends Throwable {
    public final int code;

    public KsErrorInfo(int code, String message) {
        super(message);
        this.code = code;
    }
}
