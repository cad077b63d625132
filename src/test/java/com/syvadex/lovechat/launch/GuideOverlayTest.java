package com.syvadex.lovechat.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import app.ime.guide.GuideRouter;
import com.syvadex.lovechat.GlobalAccessbilityActivity;
import com.syvadex.lovechat.GlobalImeChooseActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuideOverlayTest {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void imeChooseGuideOpensAfterTheWizardLeavesAndClosesItselfAfterFiveSeconds() {
        GuideRouter.INSTANCE.postImeChooseGuide();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        Intent guide = nextStarted();
        assertEquals(GlobalImeChooseActivity.class.getName(), guide.getComponent().getClassName());

        GlobalImeChooseActivity activity = Robolectric.buildActivity(GlobalImeChooseActivity.class, guide).setup().get();
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accessibilityGuideClosesOnAnyTouch() {
        GuideRouter.INSTANCE.openImeAccessibilityGuide();
        Intent guide = nextStarted();
        assertEquals(GlobalAccessbilityActivity.class.getName(), guide.getComponent().getClassName());

        GlobalAccessbilityActivity activity = Robolectric.buildActivity(GlobalAccessbilityActivity.class, guide).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        assertTrue(activity.isFinishing());
    }
}
