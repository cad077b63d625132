/*
 * Image view that either plays a list of drawable frame ids through a FrameAnimator or shows the
 * frame matching a progress value. The chained setters store settings in fields, and only
 * createAnimator copies them into a new animator. Setters must therefore come first, and later
 * changes don't reach an existing animator. Until createAnimator succeeds, start, stop and
 * setProgress do nothing.
 */
package app.ui.frame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FrameImageView extends AppCompatImageView implements FrameProgress {

    private int[] frameIds;

    private int duration;

    private boolean repeat;

    private int frameCount;

    private FrameAnimator animator;

    private FrameAnimator.AnimationCallback listener;

    private int maxProgress = 100;

    public FrameImageView(Context context) {
        this(context, null);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        repeat = true; // default is true
        duration = 200; // 200 ms
    }

    // reset animation status
    @Override
    public void stop() {

        if (animator != null) {
            animator.reset();
        }

    }

    public boolean isRunning() {
        return animator != null && !animator.isIdle();
    }

    @Override
    public void setProgress(int progress) {
        if (animator == null) {
            return;
        }

        // check progress by frame ids length
        int n = frameCount * progress / maxProgress;
        if (n <= 0) {
            n = 0;
        }

        // Scales progress to a frame and clamps it to 0..frameCount. With five ids and maxProgress
        // 100, progress 50 gives 4*50/100 = 2, and progress 150 gives 6, which is clamped to 4.
        // Showing a frame also sets the animator idle, so a running animation's pending frame is
        // dropped.
        animator.showFrame(n < frameCount ? n : frameCount);
    }

    @Override
    public int getProgress() {
        // Reports a frame index, not a value scaled by maxProgress.
        return animator == null ? 0 : animator.getCurrentFrame();
    }

    @Override
    public int getCount() {
        return frameCount;
    }

    // create animator
    public void createAnimator() {

        // check frame resource ids
        if (frameIds == null || frameIds.length <= 0) {
            return;
        }

        animator = new FrameAnimator(this);

        // apply the view's animation settings
        animator.setFrameIds(frameIds);
        animator.setRepeat(repeat);
        animator.setDuration(duration);
        animator.setListener(listener);

        animator.showFrame(0);

    }

    public FrameImageView setFrameIds(int[] ids) {
        frameIds = ids;
        // Holds the last index, not the length: five ids give 4.
        frameCount = ids == null ? 0 : ids.length - 1;

        return this;
    }

    public FrameImageView setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public FrameImageView setRepeat(boolean repeat) {
        this.repeat = repeat;
        return this;
    }

    public FrameImageView setAnimationListener(FrameAnimator.AnimationCallback p) {
        this.listener = p;
        return this;
    }

    public void setMaxProgress(int maxValue) {
        maxProgress = maxValue;
    }

    // start animation
    @Override
    public void start() {
        if (animator != null) {
            this.animator.start();
        }
    }
}
