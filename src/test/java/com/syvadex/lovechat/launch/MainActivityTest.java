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
import app.config.model.PollingManager;
import app.onboarding.dialog.UpdateDialog;
import com.google.gson.Gson;
import com.syvadex.lovechat.MainActivity;
import com.syvadex.lovechat.R;
import com.velnofen.inputmethod.bottom.BottomTabLayout;
import com.velnofen.inputmethod.user.polling.update.UpdateData;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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

    @Test
    public void updatePromptShowsOverHomeWhenTheConfigHasAnUpdate() {
        // a user who agreed earlier: the Application loads the modules (the activity tracker among them)
        ModuleManager.getInstance().load();
        open("skin");
        PollingManager.INSTANCE.dispatchUpdate(new Gson().fromJson(
                "{\"update2v\":\"2.0.0\",\"update_type\":1,\"url\":\"http://127.0.0.1/app.apk\",\"content\":\"新版本\"}",
                UpdateData.class));
        ShadowLooper.idleMainLooper();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof UpdateDialog);
        assertTrue(prompt.isShowing());
    }
}
