package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import app.user.session.UserManager;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.UserInfoActivity;
import com.velnofen.sdk.login.SignInHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @Before
    @After
    public void signOut() {
        SignInHost.setNextAccount(null);
        UserManager.logout();
    }

    @Test
    public void deletingTheAccountEndsTheSessionAfterConfirmation() {
        SignInHost.Account account = new SignInHost.Account();
        account.userId = "u42";
        account.nickName = "小明";
        account.phone = "13800000000";
        SignInHost.setNextAccount(account);
        Context app = RuntimeEnvironment.getApplication();
        UserManager.login(app, null);

        UserInfoActivity activity = MineRoutes.open("/mine/UserInfoActivity", UserInfoActivity.class);
        assertEquals("小明", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("UID：u42", ((TextView) activity.findViewById(R.id.tv_uid)).getText().toString());

        activity.findViewById(R.id.tv_delete_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();

        assertFalse(UserManager.isLoggedIn());
        assertTrue(activity.isFinishing());
        // the deleted account can't sign in again
        UserManager.login(app, null);
        assertFalse(UserManager.isLoggedIn());
    }
}
