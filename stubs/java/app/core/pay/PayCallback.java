package app.core.pay;

/** Callback of the Alipay/WeChat payment service (stand-in, see PayRequester). */
public interface PayCallback {
    void paySuccess();

    void payError(Integer code, String msg);

    void payUnknow();

    void payCancel();
}
