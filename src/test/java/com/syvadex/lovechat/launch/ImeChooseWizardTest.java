package com.syvadex.lovechat.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import app.config.model.PollingManager;
import app.core.business.ui.widget.VipOrderItem;
import app.util2.MmkvStore;
import app.vip.ui.VipStayActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.widget.dialog.WarningDialog;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.server.LocalServer;
import com.velnofen.inputmethod.vip.view.VipPay;
import com.syvadex.lovechat.GlobalImeChooseActivity;
import com.syvadex.lovechat.ImeChooseActivity;
import com.syvadex.lovechat.LauncherActivity;
import com.syvadex.lovechat.MainActivity;
import com.syvadex.lovechat.RequestPermissionActivity;
import com.xm.xmlog.XMLogManager;
import com.xm.xmlog.bean.XMActivityBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImeChooseWizardTest {
    static final String IME = "com.syvadex.lovechat/com.velnofen.inputmethod.keyboard.InputMainService";

    static void keyboard(boolean enabled, boolean current) {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, enabled ? IME : "");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, current ? IME : "");
    }

    @Test
    public void enableOpensTheSystemKeyboardListThenTheGuideOverIt() {
        ImeChooseActivity wizard = Robolectric.buildActivity(ImeChooseActivity.class).setup().get();
        wizard.binding.imeEnableInput.performClick();

        ShadowActivity.IntentForResult settings = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());
        assertEquals(1101, settings.requestCode);
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GlobalImeChooseActivity.class.getName(), guide.getComponent().getClassName());
    }

    @Test
    public void comingBackFromTheSystemKeyboardListStillOffShowsTheWarning() {
        keyboard(false, false);
        ActivityController<ImeChooseActivity> controller = Robolectric.buildActivity(ImeChooseActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        controller.get().binding.imeEnableInput.performClick();
        controller.pause().resume();

        WarningDialog warning = (WarningDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no warning dialog after coming back from the settings", warning);
        assertTrue(warning.isShowing());
        assertEquals("温馨提示", warning.getBinding().title.getText().toString());
    }

    @Test
    public void switchIsOfferedOnceTheKeyboardIsEnabled() {
        keyboard(true, false);
        ImeChooseActivity wizard = Robolectric.buildActivity(ImeChooseActivity.class).setup().get();
        assertEquals(View.GONE, wizard.binding.imeEnableInput.getVisibility());
        assertEquals(View.VISIBLE, wizard.binding.imeSwitchInput.getVisibility());

        wizard.binding.imeSwitchInput.performClick();
        XMActivityBean last = null;
        for (XMActivityBean b : XMLogManager.getInstance().getReportedLogs()) last = b;
        assertEquals("Input_Set_2nd", last.actid);
        assertEquals("Click", last.subactid);
    }

    /** Launcher → agreement → wizard (keyboard already on) → the home intent. */
    static Intent throughTheARoute(Intent launch) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        ShadowActivity.IntentForResult agreement = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(100, agreement.requestCode);
        RequestPermissionActivity agree = Robolectric.buildActivity(RequestPermissionActivity.class, agreement.intent).setup().get();
        agree.binding.rpPermissionAgree.performClick();
        shadowOf(launcher).receiveResult(agreement.intent, shadowOf(agree).getResultCode(), null);

        ShadowActivity.IntentForResult choose = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ImeChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals(101, choose.requestCode);
        keyboard(true, true);
        ImeChooseActivity wizard = Robolectric.buildActivity(ImeChooseActivity.class, choose.intent).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(wizard.isFinishing());
        shadowOf(launcher).receiveResult(choose.intent, shadowOf(wizard).getResultCode(), null);
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void aRouteGoesFromTheAgreementThroughTheWizardToHomeWithTheDeepLink() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).putExtra("key_action", "skin");
        Intent home = throughTheARoute(launch);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("skin", home.getStringExtra("key_action"));
    }

    @Test
    public void aRouteAgreementFetchesThePollingConfigSoTheVipPageListsTheServersProducts() throws Exception {
        LocalServer.start();
        MmkvStore.INSTANCE.clearAll2();
        PollingManager.INSTANCE.setCachedConfig(null);
        Application app = RuntimeEnvironment.getApplication();
        throughTheARoute(new Intent(app, LauncherActivity.class));
        for (int i = 0; i < 100 && PollingManager.INSTANCE.getConfig() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // the buy button's endless pulse animation would keep an unpaused Choreographer busy forever
        ShadowChoreographer.setPaused(true);
        ARouter.getInstance().build("/vip/VipActivity").navigation();
        ShadowLooper.idleMainLooper();
        Intent vip = shadowOf(app).getNextStartedActivity();
        VipStayActivity page = Robolectric.buildActivity(VipStayActivity.class, vip).setup().get();
        List<String> ids = new ArrayList<>();
        for (VipOrderItem item : page.<VipPay>findViewById(R.id.vip_pay).getOrderList()) ids.add(item.getGoods().getCommodityId());
        assertEquals(Arrays.asList("vip_auto_month", "vip_quarter", "vip_year"), ids);
    }
}
