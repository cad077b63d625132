package com.syvadex.lovechat.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import app.config.model.AuditManager;
import app.config.model.SpKeys;
import app.base.module.ModuleManager;
import app.ime.main.PermissionHelper;
import app.user.session.UserManager;
import app.util2.MmkvStore;
import com.xm.xmlog.XMLogManager;
import com.xm.xmlog.bean.XMActivityBean;
import com.syvadex.lovechat.abtest.activityb.ImeChooseActivityB;
import com.syvadex.lovechat.abtest.activityb.MainActivityB;
import com.syvadex.lovechat.abtest.activityb.RequestPermissionActivityB;
import com.syvadex.lovechat.server.LocalServer;
import com.velnofen.sdk.login.SignInHost;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BRouteTest {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void agreementFetchesTheConfigAndSignsInAGuestThenTheWizardLeadsToHomeB() throws Exception {
        LocalServer.start();
        SignInHost.Account guest = new SignInHost.Account();
        guest.userId = "guest-1";
        SignInHost.setNextAccount(guest);

        RequestPermissionActivityB agreement = Robolectric.buildActivity(RequestPermissionActivityB.class).setup().get();
        agreement.binding.rpPermissionAgree.performClick();
        Intent wizard = null;
        for (int i = 0; i < 200 && wizard == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            wizard = nextStarted();
        }
        assertTrue(agreement.isFinishing());
        assertTrue(UserManager.isLoggedIn());
        assertTrue(PermissionHelper.Companion.isAgreed(agreement));
        // no review hours packed in: the audit state is set to hidden
        assertEquals(AuditManager.STATE_HIDDEN, MmkvStore.INSTANCE.getInt(SpKeys.AUDIT_STATE_KEY, AuditManager.STATE_UNSET));
        assertEquals(ImeChooseActivityB.class.getName(), wizard.getComponent().getClassName());

        ImeChooseWizardTest.keyboard(true, true);
        ImeChooseActivityB choose = Robolectric.buildActivity(ImeChooseActivityB.class, wizard).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(choose.isFinishing());
        assertEquals(MainActivityB.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeBAfterAFreshSignInShowsThePopupAdNotTheGuide() {
        // a user who agreed earlier: the Application loads the modules (the ad SDK among them)
        ModuleManager.getInstance().load();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainActivityB.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        XMActivityBean last = null;
        for (XMActivityBean b : XMLogManager.getInstance().getReportedLogs()) last = b;
        assertEquals("Home_PopAd", last.actid);
    }
}
