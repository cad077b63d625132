package ad.mediation.waterfall.loader;

import ad.union.sdk.core.mediation.callback.AdSlotHolder;
import app.ads.mediation.bridge.AdEventSource;

/** A delivered ad as a slot's cache handles it: taken (shown), pending for a caller, or expired. */
public interface AdSdkFactory extends AdEventSource {
    /** Marks the ad as taken by the caller it was delivered to. */
    void show();

    boolean isShown();

    void markPending(boolean pending);

    boolean isExpired();

    /** The request this ad answered; callers also reach it as getExtra or getAdData. */
    AdRequest2 getRequest();

    default AdRequest2 getExtra() {
        return getRequest();
    }

    default AdRequest2 getAdData() {
        return getRequest();
    }

    void setSlotHolder(AdSlotHolder slotHolder);

    default void bindSlot(AdSlotHolder slotHolder) {
        setSlotHolder(slotHolder);
    }
}
