package ad.mediation.sdk.core;

/** Follows a native ad's video in its media view. */
public interface VideoListener {
    default void onVideoInit() {
    }

    default void onVideoLoading() {
    }

    default void onVideoLoaded() {
    }

    default void onVideoReady() {
    }

    default void onVideoStart() {
    }

    default void onVideoPause() {
    }

    default void onVideoResume() {
    }

    default void onVideoStop() {
    }

    default void onVideoCompleted() {
    }

    default void onVideoClicked() {
    }

    default void onVideoError() {
    }
}
