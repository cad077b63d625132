package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ime.guide.AccessibilitySettingManager;
import app.util2.MmkvStore;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.VoiceSettingActivity;
import com.velnofen.ime.setting.WriteSettingBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceSettingActivityTest {
    @Test
    public void choosingAVoiceSelectsItAndSavesIt() {
        VoiceSettingActivity activity = MineRoutes.fromMine(R.id.mine_voice, VoiceSettingActivity.class);

        activity.findViewById(R.id.voice_man).performClick();

        assertTrue(activity.findViewById(R.id.voice_man).isSelected());
        assertEquals(false, activity.findViewById(R.id.voice_girl).isSelected());
        assertEquals(2, MmkvStore.INSTANCE.getObject("key_ime_write_settings", WriteSettingBean.class).getVoice());
        assertEquals(2, AccessibilitySettingManager.getSettings().getVoice());
    }
}
