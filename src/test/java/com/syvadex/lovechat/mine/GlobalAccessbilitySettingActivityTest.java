package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;

import app.ime.guide.AccessibilitySettingManager;
import app.util2.MmkvStore;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.GlobalAccessbilitySettingActivity;
import com.velnofen.ime.setting.AccessbilitySettingBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalAccessbilitySettingActivityTest {
    @Test
    public void aReadAloudSwitchIsSavedAsSoonAsItIsTapped() {
        GlobalAccessbilitySettingActivity activity =
                MineRoutes.open("/mine/GlobalAccessbilitySettingActivity", GlobalAccessbilitySettingActivity.class);
        assertEquals("语音点读", activity.getTitle().toString());
        boolean before = AccessibilitySettingManager.INSTANCE.getWechatBean().getSwitchState();

        activity.findViewById(R.id.wechat_setting).findViewById(R.id.iv_switch).performClick();

        assertEquals(!before, AccessibilitySettingManager.INSTANCE.getWechatBean().getSwitchState());
        AccessbilitySettingBean stored = MmkvStore.INSTANCE.getObject("key_read_wechat", AccessbilitySettingBean.class);
        assertEquals(!before, stored.getSwitchState());
    }
}
