package ad.union.sdk.core.mediation.callback;

/** Follows an ad bound into a view: rendered, shown, clicked, hidden, finished. */
public interface AdBindConfig {
    default void onAdRender() {
    }

    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onAdHide() {
    }

    default void onAdClose() {
        onAdHide();
    }

    default void onAdFinish() {
    }
}
