package com.velnofen.inputmethod.keyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dwengine.hw.IXVAREXCore;
import com.syvadex.lovechat.keyboard.view.ImKbHWFullView;
import com.syvadex.lovechat.keyboard.view.ImKbPY26keysView;
import com.syvadex.lovechat.keyboard.view.ImKbSettingView;
import com.syvadex.lovechat.keyboard.view.ImKbShakeSettingView;
import com.syvadex.lovechat.keyboard.view.ImKbVoiceInputView;
import com.syvadex.lovechat.keyboard.view.ImKbVoiceSettingView;
import com.syvadex.lovechat.keyboard.view.ImKbYouthSettingView;
import com.syvadex.lovechat.LauncherActivity;
import com.syvadex.lovechat.mine.activity.LanguageChooseActivity;
import com.velnofen.ime.setting.AccessbilitySettingBean;
import com.velnofen.sdk.login.SignInHost;
import com.xm.xmlog.XMLogManager;
import com.xm.xmlog.bean.XMActivityBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.common.ui.mine.widget.BaseVoiceChooseGroup;
import app.ime.guide.AccessibilitySettingManager;
import app.permission.AudioPermissionActivity;
import app.keyboard.config.input.SettingsRepository;
import app.keyboard.ui.AccessibilitySettingsView;
import app.keyboard.ui.HandwritePopupView;
import app.keyboard.ui.KeyboardManager;
import app.user.session.UserManager;
import app.util2.MmkvStore;
import core.service.InputViewHolder;
import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;

/** The keyboard's panels beyond typing, opened from its keys, toolbar and settings panel. */
@RunWith(RobolectricTestRunner.class)
public class KbPanelsTest {
    private static final int KEY_VOICE = -10;
    private static final int KEY_SETTINGS = -11;

    @After
    public void reset() {
        SignInHost.setNextAccount(null);
        UserManager.logout();
        MmkvStore.INSTANCE.clearAll2();
    }

    private static View panel() {
        return KeyboardManager.getInstance().getCurrentView();
    }

    private static View menuItem(int position) {
        RecyclerView menu = panel().findViewById(R.id.recycler_view);
        menu.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void signInAsVip() {
        SignInHost.Account account = new SignInHost.Account();
        account.userId = "u1";
        account.nickName = "小明";
        account.vipStatus = "1";
        account.expireMillis = System.currentTimeMillis() + 86_400_000L;
        SignInHost.setNextAccount(account);
        UserManager.login(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void settingsKeyOpensThePanel_aMenuItemOpensTheAppAndIsReported() {
        signInAsVip();
        KeyboardHost host = KeyboardHost.start();
        host.tap(KEY_SETTINGS);
        assertTrue(panel() instanceof ImKbSettingView);
        assertEquals("小明", ((TextView) panel().findViewById(R.id.tv_username)).getText().toString());

        host.click(menuItem(0));

        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("skin", next.getStringExtra("key_action"));
        XMActivityBean last = lastLog();
        assertEquals("Keyboard_Set", last.actid);
        assertEquals("Skin", last.subactid);
    }

    @Test
    public void voiceSubPanelSavesTheChosenVoice_andGoesBackToSettings() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KEY_SETTINGS);
        host.click(menuItem(4));
        assertTrue(panel() instanceof ImKbVoiceSettingView);

        host.click(panel().findViewById(R.id.voice_man));
        assertEquals(BaseVoiceChooseGroup.VOICE_MAN, AccessibilitySettingManager.getSettings().getVoice());

        host.click(panel().findViewById(R.id.iv_back));
        assertTrue(panel() instanceof ImKbSettingView);
    }

    @Test
    public void soundSubPanelSwitchesTheKeySoundOff() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KEY_SETTINGS);
        host.click(menuItem(5));
        assertTrue(panel() instanceof ImKbShakeSettingView);

        host.click(panel().findViewById(R.id.iv_sound_state));

        assertFalse(SettingsRepository.getInstance().load().getSoundEnable());
        assertFalse(panel().findViewById(R.id.iv_sound_state).isSelected());
    }

    @Test
    public void youthModeIsSwitchedOnAfterConfirming_andThenBlocksVoiceRead() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KEY_SETTINGS);
        host.click(menuItem(6));
        assertTrue(panel() instanceof ImKbYouthSettingView);

        host.click(panel().findViewById(R.id.iv_youth_switch));
        PopupWindow confirm = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        host.click(confirm.getContentView().findViewById(R.id.tv_ok));

        assertTrue(MmkvStore.INSTANCE.getBoolean("key_youth_mode_state", false));
        assertTrue(panel().findViewById(R.id.iv_youth_switch).isSelected());
        assertFalse(confirm.isShowing());

        host.click(panel().findViewById(R.id.iv_back));
        host.click(menuItem(3));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("关闭青年模式，才能使用语音点读功能", toast.getText().toString());
        assertTrue(panel() instanceof ImKbSettingView);
    }

    @Test
    public void readAloudPanelSavesEachSwitchAtOnce_andResetCloses() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KEY_SETTINGS);
        host.click(menuItem(3));
        assertTrue(panel() instanceof AccessibilitySettingsView);

        boolean before = AccessibilitySettingManager.INSTANCE.getWechatBean().getSwitchState();
        host.click(panel().findViewById(R.id.switch_two).findViewById(R.id.iv_switch));
        assertEquals(!before, AccessibilitySettingManager.INSTANCE.getWechatBean().getSwitchState());
        assertEquals(!before, MmkvStore.INSTANCE.getObject("key_read_wechat", AccessbilitySettingBean.class).getSwitchState());

        host.click(panel().findViewById(R.id.tv_reset));
        assertTrue(panel() instanceof ImKbPY26keysView);
    }

    @Test
    public void voiceInputForMembers_typesTheRecognizedText_andDeleteRepeatsWhileHeld() {
        signInAsVip();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        KeyboardHost host = KeyboardHost.start();
        host.tap(KEY_VOICE);
        assertTrue(panel() instanceof ImKbVoiceInputView);
        assertTrue(MmkvStore.INSTANCE.getBoolean("key_voiceinput_language_tip_shown", false));

        View mic = panel().findViewById(R.id.iv_voice_start);
        host.touch(mic, MotionEvent.ACTION_DOWN, 10, 10);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.List.of("你好呀")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        host.touch(mic, MotionEvent.ACTION_UP, 10, 10);
        assertEquals("你好呀", host.text());

        View delete = panel().findViewById(R.id.tv_delete);
        host.touch(delete, MotionEvent.ACTION_DOWN, 5, 5);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        host.touch(delete, MotionEvent.ACTION_UP, 5, 5);
        assertEquals("", host.text());
    }

    @Test
    public void voiceInputWithoutTheMicPermission_asksForIt_andTheAnswerClosesTheAsking() {
        signInAsVip();
        KeyboardHost host = KeyboardHost.start();
        host.tap(KEY_VOICE);
        host.touch(panel().findViewById(R.id.iv_voice_start), MotionEvent.ACTION_DOWN, 10, 10);

        Intent ask = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioPermissionActivity.class.getName(), ask.getComponent().getClassName());
        AudioPermissionActivity activity = Robolectric.buildActivity(AudioPermissionActivity.class, ask).setup().get();
        assertTrue(MmkvStore.INSTANCE.getBoolean("key_has_request_audio_permission", false));
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void voiceInputForNonMembers_startsNoRecognition() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        KeyboardHost host = KeyboardHost.start();
        host.tap(KEY_VOICE);

        host.touch(panel().findViewById(R.id.iv_voice_start), MotionEvent.ACTION_DOWN, 10, 10);

        assertNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());

        host.click(panel().findViewById(R.id.tv_voice_type_select));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LanguageChooseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void voiceInputForNonMembers_showsTheVipGuideOfTheFiveFunctions_whoseJoinOpensTheVipPage() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        KeyboardHost host = KeyboardHost.start();
        host.tap(KEY_VOICE);
        host.touch(panel().findViewById(R.id.iv_voice_start), MotionEvent.ACTION_DOWN, 10, 10);
        ShadowLooper.idleMainLooper();

        PopupWindow guide = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        ViewGroup funcs = guide.getContentView().findViewById(R.id.ll_vip_funcs);
        assertEquals(5, funcs.getChildCount());
        assertEquals("方言输入", ((TextView) funcs.getChildAt(2)).getText().toString());

        host.click(guide.getContentView().findViewById(R.id.tv_join_vip));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("vip", next.getStringExtra("key_action"));
        assertFalse(guide.isShowing());
    }

    @Test
    public void composingTipsShowTheTypedLettersAboveTheCandidatesUntilOneIsChosen() {
        KeyboardHost host = KeyboardHost.start();
        host.tap('n');
        host.tap('i');
        PopupWindow tips = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        assertEquals("ni", ((TextView) tips.getContentView().findViewById(R.id.input_txt_tips)).getText().toString());

        RecyclerView words = InputViewHolder.getInputView().findViewById(R.id.candidateWordsView).findViewById(R.id.recycler_view);
        host.click(words.getChildAt(0));
        assertFalse(tips.isShowing());
    }

    @Test
    public void handwritingChosenInTheModePanel_sendsTheStrokesToTheRecognizerAfterAPause() {
        KeyboardHost host = KeyboardHost.start();
        View input = InputViewHolder.getInputView();
        host.click(input.findViewById(R.id.ll_input_model));
        RecyclerView modes = panel().findViewById(R.id.recycler_view);
        host.click(modes.getChildAt(4));
        assertTrue(panel() instanceof ImKbHWFullView);
        assertEquals("写", ((TextView) input.findViewById(R.id.tv_input_model)).getText().toString());

        PopupWindow popup = ((HandwritePopupView) panel()).popupWindow;
        assertTrue(popup.isShowing());
        View pad = popup.getContentView();
        host.touch(pad, MotionEvent.ACTION_DOWN, 10, 20);
        host.touch(pad, MotionEvent.ACTION_MOVE, 30, 40);
        host.touch(pad, MotionEvent.ACTION_UP, 30, 40);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertArrayEquals(new short[]{10, 20, 30, 40, -1, 0, -1, -1}, IXVAREXCore.getLastInk());
    }

    @Test
    public void halfScreenKeyOnTheFullPad_showsTheHalfPadInTheKeyboard_whoseStrokesReachTheRecognizer() {
        KeyboardHost host = KeyboardHost.start();
        host.click(InputViewHolder.getInputView().findViewById(R.id.ll_input_model));
        RecyclerView modes = panel().findViewById(R.id.recycler_view);
        host.click(modes.getChildAt(4));
        host.tap(-12);
        assertEquals(KeyboardMode.KeyType.HW_HALF, KeyboardManager.getInstance().getKeyboardType());
        assertEquals(KeyboardSizeUtils.getKeyLayoutSizes(host.service, KeyboardMode.KeyType.HW_HALF)[1], panel().getHeight());

        View pad = panel().findViewById(R.id.hw_pad);
        host.touch(pad, MotionEvent.ACTION_DOWN, 15, 25);
        host.touch(pad, MotionEvent.ACTION_MOVE, 35, 45);
        host.touch(pad, MotionEvent.ACTION_UP, 35, 45);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertArrayEquals(new short[]{15, 25, 35, 45, -1, 0, -1, -1}, IXVAREXCore.getLastInk());

        host.tap(-12);
        assertTrue(((HandwritePopupView) panel()).popupWindow.isShowing());
    }

    @Test
    public void keyboardShowsAreCountedForTheVipPopups_whichStayHiddenUnderReview() {
        KeyboardHost.start();

        assertEquals(1, MmkvStore.INSTANCE.getInt("key_keyboard_show_times", 0));
        assertEquals(1, MmkvStore.INSTANCE.getInt("key_keyboard_discount_interval_show_times", 0));
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    private static XMActivityBean lastLog() {
        java.util.List<XMActivityBean> logs = XMLogManager.getInstance().getReportedLogs();
        return logs.get(logs.size() - 1);
    }
}
