package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.PrivateSettintActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivateSettintActivityTest {
    @Test
    public void privacyPolicyRowOpensThePolicyPage() {
        PrivateSettintActivity activity = MineRoutes.open("/mine/PrivateSettintActivity", PrivateSettintActivity.class);
        activity.findViewById(R.id.private_agreement).performClick();
        ShadowLooper.idleMainLooper();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velnofen.inputmethod.user.js.BaseCommonWebActivity", web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals("https://h5.service-a.example/privacy_policy.html", web.getStringExtra("url"));
    }
}
