package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;
import com.syvadex.lovechat.mine.activity.CustomerServiceActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {
    @Test
    public void addWeChatDialsServiceThenOpensWeChat() {
        CustomerServiceActivity activity = MineRoutes.open("/mine/CustomerServiceActivity", CustomerServiceActivity.class);
        activity.findViewById(com.syvadex.lovechat.R.id.add_wx).performClick();
        assertEquals("未安装微信！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.syvadex.lovechat.R.id.message)).getText().toString());

        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
        // a second tap right away falls in the 800 ms window: back-date the last accepted one
        activity.findViewById(com.syvadex.lovechat.R.id.add_wx).setTag(com.syvadex.lovechat.R.id.common_last_click_time, 0L);
        activity.findViewById(com.syvadex.lovechat.R.id.add_wx).performClick();

        // started last is popped first: WeChat, then the dialer before it
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100-0199", dial.getData().toString());
    }
}
