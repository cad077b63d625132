package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import app.base.module.ModuleManager;
import org.robolectric.RuntimeEnvironment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvadex.lovechat.MainActivity;
import com.syvadex.lovechat.R;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Opens a /mine route the way the app does (ARouter) and starts the activity it resolved to. */
final class MineRoutes {
    private MineRoutes() {}

    static <T extends Activity> T open(String path, Class<T> expected) {
        ARouter.getInstance().build(path).navigation();
        return started(path, expected);
    }

    /** Opens a /mine screen from its entry on the home screen's 我的 tab, as a user who agreed earlier. */
    static <T extends Activity> T fromMine(int entry, Class<T> expected) {
        mineTab().get().findViewById(entry).performClick();
        return started("its 我的 entry", expected);
    }

    /** The home screen on its 我的 tab, as a user who agreed earlier. */
    static ActivityController<MainActivity> mineTab() {
        ModuleManager.getInstance().load();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key_action", "skin");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ((ViewGroup) home.get().findViewById(R.id.tab_bottom_bar)).getChildAt(3).performClick();
        return home;
    }

    static <T extends Activity> T started(String what, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started for " + what, started);
        org.junit.Assert.assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }
}
