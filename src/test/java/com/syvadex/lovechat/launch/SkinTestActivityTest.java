package com.syvadex.lovechat.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.router.core.api.launcher.RouteFacade;
import com.syvadex.lovechat.home.SkinTestActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinTestActivityTest {
    @Test
    public void skinTryOutShowsThePickedSkinAndClosesFromItsButton() {
        RouteFacade.router().build("/home/SkinTestActivity").withInt("skin_id", 2).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SkinTestActivity.class.getName(), started.getComponent().getClassName());

        SkinTestActivity tryOut = Robolectric.buildActivity(SkinTestActivity.class, started).setup().get();
        assertTrue(tryOut.binding.skinView.getBinding().inputText.getHint().toString().contains("薄荷绿"));
        assertTrue(tryOut.binding.skinView.getBinding().inputText.hasFocus());
        tryOut.binding.skinView.getBinding().closeText.performClick();
        assertTrue(tryOut.isFinishing());
    }
}
