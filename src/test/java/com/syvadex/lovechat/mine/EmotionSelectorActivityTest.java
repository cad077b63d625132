package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.onboarding.dialog.ToneManager;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.EmotionSelectorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmotionSelectorActivityTest {
    @Test
    public void tappingAStageMakesItTheUsersStage() {
        EmotionSelectorActivity activity = MineRoutes.fromMine(R.id.mine_emotion, EmotionSelectorActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_emotion);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(2).performClick();

        assertEquals("热恋期", ToneManager.INSTANCE.getUserEmotion());
    }
}
