package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;
import app.util2.MmkvStore;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.YouthSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YouthSettingActivityTest {
    @Test
    public void youthModeChangesOnlyWhenTheDialogIsConfirmed() {
        YouthSettingActivity activity = MineRoutes.open("/mine/YouthSettingActivity", YouthSettingActivity.class);
        boolean before = MmkvStore.INSTANCE.getBoolean("key_youth_mode_state", false);

        activity.findViewById(R.id.iv_youth_switch).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(before, MmkvStore.INSTANCE.getBoolean("key_youth_mode_state", false));

        activity.findViewById(R.id.iv_youth_switch).setTag(R.id.common_last_click_time, 0L);
        activity.findViewById(R.id.iv_youth_switch).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.tv_title).getVisibility() != android.view.View.VISIBLE);
        dialog.findViewById(R.id.tv_ok).performClick();

        assertEquals(!before, MmkvStore.INSTANCE.getBoolean("key_youth_mode_state", false));
        String toast = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
        assertEquals(before ? "已关闭青年模式" : "已开启青年模式", toast);
    }
}
