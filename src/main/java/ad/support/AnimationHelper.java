/*
 * Runs view animations: a repeating scale pulse and a one-shot vertical slide-in. The pulse is
 * tracked in one AnimatorSet field, so each helper runs at most one pulse until cancelAnimation
 * clears it. The slide is not tracked and can run alongside a pulse.
 */
package ad.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimationHelper {
    private AnimatorSet animatorSet;

    /**
     * Cancelling also nulls the field, and that is what lets a later startPulse begin again.
     */
    public void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
    public void startPulse(final View view, float scaleX[], float scaleY[]) {
        if (view == null) {
            return;
        }
        if (scaleX == null || scaleY == null) {
            return;
        }
        // While a pulse is running, further calls do nothing, even for a different view.
        if (animatorSet != null) {
            return;
        }
        animatorSet = new AnimatorSet();

        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, scaleX);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleY);

        // Restores normal scale when the animation ends. With infinite repeats, that happens only
        // when it is cancelled or ended.
        objectAnimatorScaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(1);
            }
        });
        objectAnimatorScaleY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleY(1);
            }
        });
        objectAnimatorScaleX.setDuration(800);
        objectAnimatorScaleY.setDuration(800);

        objectAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorScaleX.setRepeatMode(ValueAnimator.RESTART);

        objectAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorScaleY.setRepeatMode(ValueAnimator.RESTART);

        // Both axes start together, so the view scales evenly when the two arrays match.
        animatorSet.play(objectAnimatorScaleX).with(objectAnimatorScaleY);
        animatorSet.start();
    }
    public void startPulseDefault(final View view) {
        // Each 800 ms cycle shrinks the view to 90% and returns it to full size, then restarts.
        startPulse(view, new float[]{1f, 0.9f, 1f}, new float[]{1f, 0.9f, 1f});
    }
    public void animateSlide(View view, boolean slideDown) {
        if (view != null) {
            int height = view.getHeight();
            final int ADD = 40;
            final int RESET = 80;
            // For a view 100 px tall, sliding down starts at 140 px and sliding up starts at -180
            // px. Both end at the resting position 0.
            if (slideDown) {
                height += ADD;
            } else {
                height = -height - RESET;
            }
            ObjectAnimator animatorTabSlideY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height, 0);
            animatorTabSlideY.setDuration(800);
            animatorTabSlideY.start();
        }
    }
}
