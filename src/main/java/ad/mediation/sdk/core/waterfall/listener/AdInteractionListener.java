package ad.mediation.sdk.core.waterfall.listener;

/** Follows a shown splash ad: shown, clicked, closed, completed. */
public interface AdInteractionListener {
    default void onShow() {
    }

    default void onAdClick() {
    }

    default void onClose() {
    }

    default void onComplete() {
    }

    default void onAdShow() {
        onShow();
    }

    default void onAdClose() {
        onClose();
    }
}
