package com.syvadex.lovechat.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.base.module.ModuleManager;
import app.onboarding.dialog.UpdateDialog;
import com.google.gson.JsonObject;
import com.syvadex.lovechat.MainActivity;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.server.LocalServer;
import com.velnofen.inputmethod.bottom.BottomTabLayout;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ActivityController<MainActivity> open(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (action != null) intent.putExtra("key_action", action);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static boolean shown(MainActivity home, String tag) {
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(tag);
        return page != null && page.isAdded() && !page.isHidden();
    }

    private static String nextStartedClass() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void bottomTabsSwitchThePages() {
        MainActivity home = open("skin").get();
        ViewGroup bar = (BottomTabLayout) home.findViewById(R.id.tab_bottom_bar);
        String[] titles = {"秘籍", "案例", "皮肤", "我的"};
        assertEquals(titles.length, bar.getChildCount());
        String[] tags = {"tab_home", "tab_case", "tab_skin", "tab_mine"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) bar.getChildAt(i).findViewById(R.id.bottomtext)).getText().toString());
            bar.getChildAt(i).performClick();
            for (int j = 0; j < tags.length; j++) assertEquals(tags[j], i == j, shown(home, tags[j]));
            assertTrue(bar.getChildAt(i).findViewById(R.id.bottomtext).isSelected());
        }
    }

    @Test
    public void mineTabOpensTheSettingsScreens() {
        MainActivity home = open("skin").get();
        ((ViewGroup) home.findViewById(R.id.tab_bottom_bar)).getChildAt(3).performClick();
        home.findViewById(R.id.mine_keyboard_setting).performClick();
        assertEquals("com.syvadex.lovechat.mine.activity.KeyboardSettingActivity", nextStartedClass());
        assertEquals("开通会员，解锁全部特权", ((TextView) home.findViewById(R.id.tv_vip_des)).getText().toString());
        home.findViewById(R.id.vip_btn).performClick();
        assertEquals("app.vip.ui.VipStayActivity", nextStartedClass());
    }

    @Test
    public void deepLinksReachTheirTargets() {
        ActivityController<MainActivity> controller = open("skin");
        MainActivity home = controller.get();
        assertTrue(shown(home, "tab_skin"));

        controller.newIntent(new Intent().putExtra("key_action", "set"));
        assertEquals("com.syvadex.lovechat.mine.activity.ImeSettingActivity", nextStartedClass());
        controller.newIntent(new Intent().putExtra("key_action", "discountvip"));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velnofen.inputmethod.user.js.PayActivity", pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").startsWith("https://"));
        controller.newIntent(new Intent().putExtra("key_action", "audio_permission"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("麦克风权限", ((TextView) dialog.findViewById(R.id.tv_permission_name)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity home = open("skin").get();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void startupChainEndsWithTheKeyboardGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        open(null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(guide);
        assertTrue(guide.isShowing());
        assertEquals("设置恋爱键盘", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void upgradeActionSaysUpToDate_orOffersTheServersNewerVersion() throws InterruptedException {
        LocalServer server = LocalServer.start();
        // a user who agreed earlier: the Application loads the modules (the activity tracker among them)
        ModuleManager.getInstance().load();
        ActivityController<MainActivity> controller = open("upgrade");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已经是最新版本啦", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());

        JsonObject items = server.pollingItems;
        server.pollingItems = items.deepCopy();
        server.pollingItems.getAsJsonArray("android_software_update").get(0).getAsJsonObject().addProperty("update2v", "1.1");
        try {
            controller.newIntent(new Intent().putExtra("key_action", "upgrade"));
            await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        } finally {
            server.pollingItems = items;
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
