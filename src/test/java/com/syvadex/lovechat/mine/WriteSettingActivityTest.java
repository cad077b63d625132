package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import app.util2.MmkvStore;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.WriteSettingActivity;
import com.velnofen.ime.setting.WriteSettingBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WriteSettingActivityTest {
    @Test
    public void choosingAStrokeWidthSavesItForTheHandwritingPad() {
        WriteSettingActivity activity = MineRoutes.fromMine(R.id.mine_write, WriteSettingActivity.class);
        ViewGroup widths = activity.findViewById(R.id.write_line_setting);

        widths.getChildAt(3).performClick();

        assertEquals(3, MmkvStore.INSTANCE.getObject("key_ime_write_settings", WriteSettingBean.class).getLineWidth());
    }
}
