package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Opens a /mine route the way the app does (ARouter) and starts the activity it resolved to. */
final class MineRoutes {
    private MineRoutes() {}

    static <T extends Activity> T open(String path, Class<T> expected) {
        ARouter.getInstance().build(path).navigation();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started for " + path, started);
        org.junit.Assert.assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }
}
