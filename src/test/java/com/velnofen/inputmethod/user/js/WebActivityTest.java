package com.velnofen.inputmethod.user.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.syvadex.lovechat.R;
import com.velnofen.inputmethod.user.event.UpdatePayInfoEvent;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Starts what the last navigation asked for. */
    static <T extends Activity> T started(Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The system WebView inside a JsWebView's X5 view (the X5 core is never there: it runs as the system one). */
    static android.webkit.WebView systemWebView(View page) {
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.v_webview);
        return (android.webkit.WebView) x5.getView();
    }

    @Test
    public void jumpWebLoadsTheH5PageAndTellsItOfTheLifecycle() {
        WebActivity.Companion.jumpWeb("https://h5.service-a.example/course.html", "教程", false, false, true);
        WebActivity page = started(WebActivity.class);

        ShadowWebView web = shadowOf(systemWebView(page.binding.webView));
        assertEquals("https://h5.service-a.example/course.html", web.getLastLoadedUrl());
        assertEquals("教程", page.getTitle().toString());
        assertTrue(web.getLastEvaluatedJavascript().contains("window.onResume()"));
    }

    public static class PayInfoListener {
        final List<UpdatePayInfoEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(UpdatePayInfoEvent event) {
            events.add(event);
        }
    }

    @Test
    public void closingThePayPagePostsUpdatePayInfo() {
        PayInfoListener listener = new PayInfoListener();
        EventBus.getDefault().register(listener);
        try {
            PayActivity.Companion.jumpPay("https://h5.service-a.example/pay.html", "", false, false, true);
            PayActivity page = started(PayActivity.class);
            assertEquals("https://h5.service-a.example/pay.html", shadowOf(systemWebView(page.binding.webView)).getLastLoadedUrl());

            page.onBackPressed();
            assertTrue(page.isFinishing());
            assertEquals(1, listener.events.size());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void emptyUrlShowsTheErrorViewWithItsOwnBackButtonWhenTheTitleIsHidden() {
        WebActivity.Companion.jumpWeb("", "", true, false, true);
        WebActivity page = started(WebActivity.class);

        assertEquals(View.VISIBLE, page.findViewById(R.id.v_loading).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.v_webview).getVisibility());
        assertEquals("加载出错了 , 请重试 ~", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
