package ads.union.sdk.core.mediation.callback;

/** Follows a shown ad: ready, shown, clicked, closed, played, ended. */
public interface AdEventListener {
    default void onVideoError() {
    }

    default void onAdReady() {
    }

    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onAdPlay() {
    }

    default void onAdEnd() {
    }

    default void onAdExposureFailed() {
    }

    /** The user marked the ad "not interested": it closes. */
    default void onDislike() {
        onAdClose();
    }
}
