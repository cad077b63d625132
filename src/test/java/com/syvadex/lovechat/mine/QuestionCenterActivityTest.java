package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.QuestionCenterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionCenterActivityTest {
    @Test
    public void opensTheHelpPage() {
        QuestionCenterActivity activity = MineRoutes.open("/mine/QuestionCenterActivity", QuestionCenterActivity.class);
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.v_webview);
        WebView web = (WebView) x5.getView();
        assertEquals("https://h5.service-a.example/question_center.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("帮助中心", activity.getTitle().toString());
    }
}
