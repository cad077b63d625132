package ad.mediation.waterfall.loader;

/** Why a load gave no ad: a code and a message. */
public class AdError2 {
    private final int code;
    private final String message;
    private final Throwable cause;

    public AdError2(int code, String message) {
        this(code, message, null);
    }

    /** With the network's own error as the cause. */
    public AdError2(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
