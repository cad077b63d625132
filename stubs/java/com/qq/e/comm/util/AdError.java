package com.qq.e.comm.util;

/** Stand-in for the Tencent GDT ad SDK's error (not available): a code and a message. */
public class AdError {
    /** What the stand-ins answer every load with: the SDK's "no ad" code. */
    public static final AdError NO_FILL = new AdError(5004, "no fill");

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Answers on the main thread, as the SDK does. */
    public static void post(Runnable answer) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
    }
}
