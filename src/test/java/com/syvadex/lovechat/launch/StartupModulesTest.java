package com.syvadex.lovechat.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.base.config.AdConfigBase;
import app.base.module.ModuleManager;
import com.syvadex.lovechat.RequestPermissionActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import skin.support.SkinCompatManager;
import skin.support.utils.SkinPreference;

@RunWith(RobolectricTestRunner.class)
public class StartupModulesTest {

    /** The modules this test's Application registered. */
    private static List<AdConfigBase> modules() {
        Application app = RuntimeEnvironment.getApplication();
        List<AdConfigBase> own = new ArrayList<>();
        for (AdConfigBase m : ModuleManager.getInstance().getModules()) if (m.getApplication() == app) own.add(m);
        return own;
    }

    @Test
    public void agreeingLoadsTheModulesTheApplicationRegistered() {
        assertFalse(modules().isEmpty());
        for (AdConfigBase m : modules()) assertFalse(m.isInitialized());
        SkinPreference.getInstance().qWEQEeQW("pink");

        RequestPermissionActivity agreement = Robolectric.buildActivity(RequestPermissionActivity.class).setup().get();
        agreement.binding.rpPermissionAgree.performClick();

        for (AdConfigBase m : modules()) assertTrue(m.getClass().getName(), m.isInitialized());
        assertEquals(300, shadowOf(agreement).getResultCode());
        // SkinVipGuide: the skin inflaters set up; the saved skin cleared, no VIP skin being set
        assertEquals(3, SkinCompatManager.getInstance().getInflaters().size());
        assertEquals("", SkinPreference.getInstance().getSkinName());
    }
}
