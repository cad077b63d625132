package app.core.pay;

import android.app.Activity;

/**
 * Stand-in for the Alipay/WeChat payment service, which can't be had here. No payment is made:
 * every request answers unpaid (payError -1) unless a test's own call has set {@link #setNextPaid}.
 */
public final class PayRequester {

    private static boolean nextPaid;
    private static String lastCommodityId;
    private static String lastPayType;

    private PayRequester() {}

    /** Test hook: the next request answers paid. */
    public static void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    public static String getLastCommodityId() {
        return lastCommodityId;
    }

    public static String getLastPayType() {
        return lastPayType;
    }

    public static void requestPay(String userId, String sessionKey, String commodityId, String extra1,
            String extra2, String payType, String payWay, Activity activity, PayCallback callback) {
        lastCommodityId = commodityId;
        lastPayType = payType;
        boolean paid = nextPaid;
        nextPaid = false;
        if (callback == null) return;
        if (paid) {
            callback.paySuccess();
        } else {
            callback.payError(-1, null);
        }
    }
}
