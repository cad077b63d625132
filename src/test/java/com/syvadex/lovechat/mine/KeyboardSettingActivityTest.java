package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;

import app.ime.guide.SoundVibrateConfig;
import app.keyboard.config.input.SettingsRepository;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.KeyboardSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingActivityTest {
    @Test
    public void switchingKeySoundOffSavesItAndDisablesTheSlider() {
        KeyboardSettingActivity activity = MineRoutes.open("/mine/KeyboardSettingActivity", KeyboardSettingActivity.class);
        boolean before = activity.findViewById(R.id.iv_sound_state).isSelected();

        activity.findViewById(R.id.iv_sound_state).performClick();

        SoundVibrateConfig saved = SettingsRepository.getInstance().load();
        assertEquals(!before, saved.getSoundEnable());
        // the slider follows the switch, down to the bar the finger moves
        assertEquals(!before, activity.findViewById(R.id.seek_sound).findViewById(R.id.sb_size).isEnabled());
    }
}
