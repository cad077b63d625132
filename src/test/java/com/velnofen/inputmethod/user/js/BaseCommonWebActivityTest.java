package com.velnofen.inputmethod.user.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.robolectric.RuntimeEnvironment;
import com.syvadex.lovechat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BaseCommonWebActivityTest {

    private BaseCommonWebActivity open(String url, String title) {
        BaseCommonWebActivity.Companion.jumpWeb(url, title);
        ShadowLooper.idleMainLooper();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseCommonWebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(BaseCommonWebActivity.class, started).setup().get();
    }

    @Test
    public void jumpWebOpensTheLinkUnderItsTitle() {
        BaseCommonWebActivity page = open("http://127.0.0.1/agreement.html", "用户协议");
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", page.getTitle().toString());
    }

    @Test
    public void telLinksOpenTheDialerAndSslErrorsCancel() {
        BaseCommonWebActivity page = open("http://127.0.0.1/agreement.html", "");
        WebView web = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "tel://400-123"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:400-123", dial.getData().toString());

        boolean[] cancelled = {false};
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override public void cancel() { cancelled[0] = true; }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void backStepsThroughHistoryBeforeClosing() {
        BaseCommonWebActivity page = open("http://127.0.0.1/a.html", "");
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        shadow.pushEntryToHistory("http://127.0.0.1/a.html");
        shadow.pushEntryToHistory("http://127.0.0.1/b.html");
        // the key listener the page sets on its WebView (key events reach it through focus, which the shadow's 0x0 view can't take)
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
    }
}
