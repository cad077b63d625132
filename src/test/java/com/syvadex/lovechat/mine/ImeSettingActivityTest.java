package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.user.session.UserManager;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.ImeSettingActivity;
import com.velnofen.sdk.login.SignInHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImeSettingActivityTest {
    @Before
    @After
    public void signOut() {
        SignInHost.setNextAccount(null);
        UserManager.logout();
    }

    private static Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirPagesAndUserInfoAsksForSignInFirst() {
        ImeSettingActivity activity = MineRoutes.open("/mine/ImeSettingActivity", ImeSettingActivity.class);
        assertEquals("ICP备案号：", ((TextView) activity.findViewById(R.id.tv_icp)).getText().toString());

        activity.findViewById(R.id.private_setting).performClick();
        assertEquals("com.syvadex.lovechat.mine.activity.PrivateSettintActivity", nextStarted().getComponent().getClassName());

        activity.findViewById(R.id.tv_icp_url).performClick();
        Intent icp = nextStarted();
        assertEquals("https://beian.miit.gov.cn/", icp.getStringExtra("url"));

        // nobody signed in: the tap only asks the sign-in service, which answers "not signed in"
        activity.findViewById(R.id.user_info_setting).performClick();
        assertNull(nextStarted());
        assertEquals(false, UserManager.isLoggedIn());

        SignInHost.Account account = new SignInHost.Account();
        account.userId = "u1";
        SignInHost.setNextAccount(account);
        activity.findViewById(R.id.user_info_setting).setTag(R.id.common_last_click_time, 0L);
        activity.findViewById(R.id.user_info_setting).performClick();
        assertEquals(true, UserManager.isRealAccount());
        // signed in: the next tap opens the account page
        activity.findViewById(R.id.user_info_setting).setTag(R.id.common_last_click_time, 0L);
        activity.findViewById(R.id.user_info_setting).performClick();
        assertEquals("com.syvadex.lovechat.mine.activity.UserInfoActivity", nextStarted().getComponent().getClassName());
    }
}
