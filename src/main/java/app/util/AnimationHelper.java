/*
 * Hands out one lazily created shared helper for view animations. Property-animator builders for
 * scale, alpha, translation and rotation either start at once or return the animator for the
 * caller to start or combine. Three other animations run directly: a looping view-animation pulse,
 * a show animation loaded from a resource, and a horizontal shake that refocuses the view when it
 * finishes. Scale animations first move the pivot to the view's centre.
 */
package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.AnimRes;

public class AnimationHelper {

    /**
     * Created on the first getInstance call behind an unsynchronized null check.
     */
    private static AnimationHelper instance;

    /**
     * Milliseconds. Used by the alpha, translation and scale builders, and by rotateView, when no
     * duration is passed.
     */
    public static final long DEFAULT_DURATION = 300;

    //动画属性常量
    public static final String PROPERTY_SCALE_X = "scaleX";
    public static final String PROPERTY_SCALE_Y = "scaleY";
    public static final String PROPERTY_TRANSLATION_X = "translationX";
    public static final String PROPERTY_TRANSLATION_Y = "translationY";
    public static final String PROPERTY_ROTATION = "rotation";
    public static final String ALPHA_KEY = "alpha";

    /**
     * Shared interpolator instances, reused across calls instead of allocated each time.
     */
    public static final BounceInterpolator BOUNCE_INTERPOLATOR = new BounceInterpolator();
    public static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator();

    public static final String FADE_ALPHA_KEY = "alpha";
    public static final String ALPHA_ALT_KEY = "alpha";

    public static void focusViewOn(AnimationHelper helper, View view) {
        helper.focusView(view);
    }

    /**
     * Requests focus both normally and from touch, so a view can still take focus while the device
     * is in touch mode. A null view is ignored.
     */
    private void focusView(View view) {
        if (view == null) return;
        view.findFocus();
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    public static AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }

        return instance;

    }

    public void scaleView(View view, float x1, float y1, long duration) {
        startScaleAnimation(view, x1, y1, duration, null);
    }
    /**
     * Scales out to x1/y1 and back to 1 in one run. For example, x1 = 1.5 grows the view by half
     * and then returns it to normal size.
     */
    public void startScaleAnimation(View view, float x1, float y1, long duration, TimeInterpolator timeInterpolator) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(PROPERTY_SCALE_X, 1, x1, 1);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(PROPERTY_SCALE_Y, 1, y1, 1);
        // Half the width and height by right shift, so width 201 gives pivot 100 and the scale
        // grows from the centre.
        view.setPivotX(view.getWidth() >> 1);
        view.setPivotY(view.getHeight() >> 1);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY).setDuration(DEFAULT_DURATION);
        if (timeInterpolator != null)
            scaleAnim.setInterpolator(timeInterpolator);
        // This duration replaces the DEFAULT_DURATION set when the animator was built.
        scaleAnim.setDuration(duration);
        scaleAnim.start();
    }


    public void startPulseAnimation(View view, long duration) {
        if (view == null) {
            return;
        }
        // Scales between full size and 90% around the view's centre.
        ScaleAnimation animation = new ScaleAnimation(1, .9f, 1, .9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        // Reverse mode with a near-unbounded repeat count makes the view shrink and grow back
        // until its animation is cleared. Fill-after keeps the last frame applied.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * Builds the scale animator without starting it. X runs from defaultScaleX to fromScale and Y
     * runs from defaultScaleY to toScale.
     */
    public ObjectAnimator createScaleAnimator(View view, float x, float y, float defaultScaleX, float defaultScaleY, float fromScale, float toScale, Interpolator interpolator) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(PROPERTY_SCALE_X, defaultScaleX, fromScale);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(PROPERTY_SCALE_Y, defaultScaleY, toScale);
        view.setPivotX(view.getWidth() >> 1);
        view.setPivotY(view.getHeight() >> 1);

        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY).setDuration(DEFAULT_DURATION);
        if (interpolator != null)
            scaleAnim.setInterpolator(interpolator);
        return scaleAnim;
    }


    public void bounceScale(View view) {
        // Grows to 1.5x and back over 300 ms. It differs from overshootScale only in using the
        // bounce interpolator.
        startScaleAnimation(view, 1.5f, 1.5f, 300, BOUNCE_INTERPOLATOR);
    }

    public void overshootScale(View view) {
        startScaleAnimation(view, 1.5f, 1.5f, 300, OVERSHOOT_INTERPOLATOR);
    }

    /**
     * Returns an unstarted alpha animator from defaultAlpha to fromAlpha, which the caller starts
     * or adds to a set.
     */
    public Animator createAlphaAnimator(View view, float defaultAlpha, float fromAlpha) {
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(ALPHA_KEY, defaultAlpha, fromAlpha)).setDuration(DEFAULT_DURATION);

        return animator;

    }

    public Animator createTranslateYAnimator(View view, float defaultY, float forY) {
        Animator translateAnim = ObjectAnimator.ofFloat(view, PROPERTY_TRANSLATION_Y, defaultY, forY).setDuration(DEFAULT_DURATION);
        return translateAnim;
    }

    /**
     * Like createTranslateYAnimator, but starts at once and keeps no reference, so the animation
     * cannot be cancelled from here.
     */
    public void translateY(View view, float defaultY, float forY) {
        Animator translateAnim = ObjectAnimator.ofFloat(view, PROPERTY_TRANSLATION_Y, defaultY, forY).setDuration(DEFAULT_DURATION);
        translateAnim.start();
    }

    public Animator createTranslateXAnimator(View view, float defaultX, float forX) {
        Animator translateAnim = ObjectAnimator.ofFloat(view, PROPERTY_TRANSLATION_X, defaultX, forX).setDuration(DEFAULT_DURATION);
        return translateAnim;
    }

    public void translateX(View view, float defaultX, float forX) {
        Animator translateAnim = ObjectAnimator.ofFloat(view, PROPERTY_TRANSLATION_X, defaultX, forX).setDuration(DEFAULT_DURATION);
        translateAnim.start();
    }

    public ObjectAnimator rotateWithDuration(View view, float degrees, long duration, int repeatCount) {
        // With a single value, the rotation runs from the view's current rotation to the given
        // degrees.
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofFloat(PROPERTY_ROTATION, degrees);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotate);
        // repeatCount 0 plays once. The started animator is returned so the caller can cancel a
        // repeating spin.
        anim.setRepeatCount(repeatCount);
        anim.setDuration(duration);
        anim.start();
        return anim;
    }

    public void rotateView(View view, float degrees) {
        rotateWithDuration(view, degrees, DEFAULT_DURATION, 0);
    }


    public void startScaleAnimator(View view, float x, float y, float defaultScaleX, float defaultScaleY, float fromScale, float toScale, Interpolator interpolator) {
        ObjectAnimator animator = createScaleAnimator(view, x, y, defaultScaleX, defaultScaleY, fromScale, toScale, interpolator);
        if (animator != null) {
            animator.start();
        }

    }

    public void startScale(View view, float x, float y, float defaultScaleX, float defaultScaleY, float fromScale, float toScale) {
        startScaleAnimator(view, x, y, defaultScaleX, defaultScaleY, fromScale, toScale, null);
    }

    public void fadeAlpha(View view, float defaultAlpha, float fromAlpha) {
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(ALPHA_KEY, defaultAlpha, fromAlpha)).setDuration(DEFAULT_DURATION);
        animator.start();
    }

    /**
     * Makes the view visible and plays the animation resource on it. When the animation ends, the
     * view takes the requested visibility, for example GONE to hide it after an exit animation.
     */
    public void animateShow(final Context context, final View view, @AnimRes int res, final int visibility) {
        Animation animation = AnimationUtils.loadAnimation(context, res);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void shakeHorizontal(View view) {
        // Moves the view to -20 px, then +20 px, then back to its rest offset, over 300 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, PROPERTY_TRANSLATION_X, -20f, 20f, 0f)
                .setDuration(300);
        anim.setInterpolator(BOUNCE_INTERPOLATOR);
        anim.start();
        // The listener, added after start, still gets the end callback, which moves focus to the
        // shaken view.
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                focusViewOn(AnimationHelper.this, view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


}
