package ad.mediation.sdk.core;

/** Follows a native ad's video. */
public interface VideoListener {
    default void onVideoInit() {
    }

    default void onVideoLoading() {
    }

    default void onVideoReady() {
    }

    default void onVideoLoaded() {
    }

    default void onVideoStart() {
    }

    default void onVideoPause() {
    }

    default void onVideoResume() {
    }

    default void onVideoCompleted() {
    }

    default void onVideoError() {
    }

    default void onVideoStop() {
    }

    default void onVideoClicked() {
    }
}
