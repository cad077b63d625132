package ad.reward.core.tail.render;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ad.reward.core.model.AdInfo;
import ad.reward.core.tail.render.callback.TailClickListener;

/** Draws the reward video's controls (countdown, sound, close, button) and its end card. */
public interface TailRenderer {
    void init(Activity activity, RelativeLayout root, AdInfo info, RendererListener listener);

    void attachTo(FrameLayout videoContainer);

    void onProgress(int durationMs, int countdownSec);

    void initCountdown(int totalSec, int countdownSec);

    /** Whether the end card covers the whole page (the video is then hidden). */
    boolean isHidden();

    void hide();

    void resume();

    void setText(String text);

    void showTail(FrameLayout container, AdInfo info, TailClickListener listener);
}
