package com.syvadex.lovechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void freshInstallOpensThePrivacyAgreement() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity.IntentForResult next = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(RequestPermissionActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(100, next.requestCode);

        RequestPermissionActivity agreement = Robolectric.buildActivity(RequestPermissionActivity.class, next.intent).setup().get();
        assertEquals("同意并继续", agreement.binding.rpPermissionAgree.getText().toString());
    }
}
