package ad.union.sdk.core.mediation.callback;

import ad.mediation.waterfall.loader.AdPlayError;
import ad.mediation.waterfall.loader.ViewMode;

/** Follows one shown reward video: its view state, a play error, completion. */
public interface RewardCallback {
    default void onViewModeReady(ViewMode viewMode) {
    }

    default void onStateChanged(ViewMode viewMode) {
        onViewModeReady(viewMode);
    }

    default void onPlayError(AdPlayError error) {
    }

    default void onError(AdPlayError error) {
        onPlayError(error);
    }

    default void onComplete() {
    }

    /** The reward's outcome when the video closes without one (networks name it several ways). */
    default void onRewardFailed(ViewMode viewMode) {
        onViewModeReady(viewMode);
    }

    default void onResult(ViewMode viewMode) {
        onViewModeReady(viewMode);
    }

    default void onReward(ViewMode viewMode) {
        onViewModeReady(viewMode);
    }

    default void onError(ViewMode viewMode) {
        onViewModeReady(viewMode);
    }

    default void onVideoReady(ViewMode viewMode) {
        onViewModeReady(viewMode);
    }
}
