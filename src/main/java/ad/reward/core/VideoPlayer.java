package ad.reward.core;

import android.net.Uri;
import android.view.View;

/**
 * The reward video's player. Status: 0 idle, 1 playing, 2 paused, 4 stopped, -1 error.
 */
public interface VideoPlayer {
    /** Told when the video is prepared and starts. */
    interface PlayerListener {
        void onVideoFinished();
    }

    /** Told when the video has played to its end. */
    interface VideoControl {
        void onEndCardShown();
    }

    interface PlaybackHandler {
        boolean onPlayerError(int what, int extra);
    }

    interface ErrorHandler {
        boolean onPlayerInfo(int what, int extra);
    }

    void setOnPreparedListener(PlayerListener listener);

    void setOnCompletionListener(VideoControl listener);

    void setOnErrorListener(PlaybackHandler listener);

    void setOnInfoListener(ErrorHandler listener);

    View getView();

    void setVideoURI(Uri uri);

    void setVolume(float left, float right);

    int getCurrentPosition();

    int getDuration();

    void seekTo(int positionMs);

    void start();

    void pause();

    void stop();

    void setKeepScreenOn(boolean on);

    int getCurrentStatus();

    /** Prepared and playing. */
    boolean isReady();
}
