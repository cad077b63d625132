package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ime.guide.AccessibilitySettingManager;
import com.syvadex.lovechat.MainActivity;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.LanguageChooseActivity;
import com.syvadex.lovechat.mine.widget.ImLanguageSettingItem;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanguageChooseActivityTest {
    @Test
    public void mineLanguageRowOpensTheChooser_andPickingALanguageMakesItTheVoiceInputLanguage_shownOnReturn() {
        ActivityController<MainActivity> home = MineRoutes.mineTab();
        ImLanguageSettingItem row = home.get().findViewById(R.id.mine_language);
        assertEquals("普通话", row.getBinding().tvDes.getText().toString());
        row.performClick();
        LanguageChooseActivity activity = MineRoutes.started("the 语言设置 row", LanguageChooseActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(1).performClick();

        assertEquals("粤语", AccessibilitySettingManager.getSettings().getLanguage().getName());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        home.pause().resume();
        assertEquals("粤语", row.getBinding().tvDes.getText().toString());
    }
}
