package ad.reward.core.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import ad.reward.core.VideoPlayer;

/** Makes the reward video's player: a VideoView. */
public final class VideoPlayerFactory {
    private VideoPlayerFactory() {
    }

    public static VideoPlayer create(Activity activity) {
        return new VideoViewPlayer(new VideoView(activity));
    }

    static final class VideoViewPlayer implements VideoPlayer {
        private final VideoView view;
        private MediaPlayer mediaPlayer;
        private boolean prepared;
        private int status;

        VideoViewPlayer(VideoView view) {
            this.view = view;
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void setOnPreparedListener(final PlayerListener listener) {
            view.setOnPreparedListener(mp -> {
                mediaPlayer = mp;
                prepared = true;
                listener.onVideoFinished();
            });
        }

        @Override
        public void setOnCompletionListener(final VideoControl listener) {
            view.setOnCompletionListener(mp -> {
                status = 4;
                listener.onEndCardShown();
            });
        }

        @Override
        public void setOnErrorListener(final PlaybackHandler listener) {
            view.setOnErrorListener((mp, what, extra) -> {
                status = -1;
                return listener.onPlayerError(what, extra);
            });
        }

        @Override
        public void setOnInfoListener(final ErrorHandler listener) {
            view.setOnInfoListener((mp, what, extra) -> listener.onPlayerInfo(what, extra));
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void setVideoURI(Uri uri) {
            view.setVideoURI(uri);
        }

        @Override
        public void setVolume(float left, float right) {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.setVolume(left, right);
                } catch (IllegalStateException ignored) {
                }
            }
        }

        @Override
        public int getCurrentPosition() {
            return view.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return view.getDuration();
        }

        @Override
        public void seekTo(int positionMs) {
            view.seekTo(positionMs);
        }

        @Override
        public void start() {
            view.start();
            status = 1;
        }

        @Override
        public void pause() {
            view.pause();
            status = 2;
        }

        /** Stops where it is; start() goes on from there. */
        @Override
        public void stop() {
            view.pause();
            status = 4;
        }

        @Override
        public void setKeepScreenOn(boolean on) {
            view.setKeepScreenOn(on);
        }

        @Override
        public int getCurrentStatus() {
            return status;
        }

        @Override
        public boolean isReady() {
            return prepared && status == 1;
        }
    }
}
