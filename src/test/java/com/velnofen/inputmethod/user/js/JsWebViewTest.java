package com.velnofen.inputmethod.user.js;

import static com.velnofen.inputmethod.user.js.WebActivityTest.started;
import static com.velnofen.inputmethod.user.js.WebActivityTest.systemWebView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.syvadex.lovechat.R;
import com.xm.xmlog.XMLogManager;
import com.xm.xmlog.bean.XMActivityBean;
import java.util.List;
import lib.core.base.web.JsRouter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import com.syvadex.lovechat.server.LocalServer;
import app.config.model.ServerTimeClock;
import app.core.pay.PayRequester;

@RunWith(RobolectricTestRunner.class)
public class JsWebViewTest {

    private WebActivity open(String url) {
        WebActivity.Companion.jumpWeb(url, "", false, false, true);
        return started(WebActivity.class);
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static int visibility(WebActivity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void loadingViewUntilThePageFinishesThenTheErrorViewOnDisconnectAndRetryReloads() {
        WebActivity page = open("https://h5.service-a.example/help.html");
        WebView web = systemWebView(page.binding.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.onPageStarted(web, web.getUrl(), null);
        assertEquals(View.VISIBLE, visibility(page, R.id.v_loading));
        client.onPageFinished(web, web.getUrl());
        assertEquals(View.GONE, visibility(page, R.id.v_loading));
        assertEquals(View.VISIBLE, visibility(page, R.id.v_webview));

        client.onPageStarted(web, web.getUrl(), null);
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", web.getUrl());
        assertEquals(View.GONE, visibility(page, R.id.v_webview));
        assertEquals("网络连接断开了…", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, visibility(page, R.id.iv_back));

        page.findViewById(R.id.tv_reload).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        page.binding.webView.timerCancel();
    }

    @Test
    public void payLinksGoToTheWalletAppsAndTenpayPagesGetTheReferer() {
        WebActivity page = open("https://h5.service-a.example/pay.html");
        WebView web = systemWebView(page.binding.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("未安装微信！", toastText());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(page).getNextStartedActivity().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startApp"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());

        assertTrue(client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/mmpayweb"));
        assertEquals("https://wx.tenpay.com/cgi-bin/mmpayweb", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://h5.service-a.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void pagesOpenPagesReportLogsAndReportErrorsThroughTheJsRouter() {
        WebActivity page = open("https://h5.service-a.example/help.html");
        JsRouter bridge = (JsRouter) shadowOf(systemWebView(page.binding.webView)).getJavascriptInterface(JsRouter.NAME);

        bridge.call("newWebPage", "{\"url\":\"https://h5.service-a.example/vip.html\",\"title\":\"会员\",\"hideTitle\":true}", "");
        WebActivity next = started(WebActivity.class);
        assertEquals("https://h5.service-a.example/vip.html", next.url);
        assertTrue(next.isHideTitle);

        bridge.call("log", "{\"type\":\"show\",\"actid\":\"H5Page\",\"subactid\":\"banner\"}", "");
        ShadowLooper.idleMainLooper();
        List<XMActivityBean> logs = XMLogManager.getInstance().getReportedLogs();
        XMActivityBean log = logs.get(logs.size() - 1);
        assertEquals("H5Page", log.actid);
        assertEquals("show", log.type);

        bridge.call("h5Error", "{\"msg\":\"活动已结束\"}", "");
        ShadowLooper.idleMainLooper();
        assertEquals("活动已结束", toastText());
        assertEquals(View.VISIBLE, visibility(page, R.id.v_loading));
    }

    @Test
    public void pagesCallServicesThroughTheAppsHttpLayer() throws InterruptedException {
        LocalServer server = LocalServer.start();
        WebActivity page = open("https://h5.service-a.example/help.html");
        ShadowWebView web = shadowOf(systemWebView(page.binding.webView));
        JsRouter bridge = (JsRouter) web.getJavascriptInterface(JsRouter.NAME);

        bridge.call("service", "{\"hurl\":\"https://api-app.service-a.example\",\"url\":\"/\","
                + "\"param\":{\"service\":\"App.Aichat.DoChat\",\"type\":\"1\",\"prompt\":\"女|在吗\"}}", "onChat");
        for (int i = 0; i < 100 && !String.valueOf(web.getLastEvaluatedJavascript()).contains("onChat("); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("女|在吗", server.lastRequest("App.Aichat.DoChat").params.get("prompt"));
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("if(typeof window.onChat==='function'){window.onChat(\"") && js.contains("在吗"));
    }

    @Test
    public void nativePayGoesToThePaymentServiceAndAnswersThePageUnpaid() {
        WebActivity page = open("https://h5.service-a.example/vip.html");
        ShadowWebView web = shadowOf(systemWebView(page.binding.webView));
        JsRouter bridge = (JsRouter) web.getJavascriptInterface(JsRouter.NAME);

        bridge.call("nativePay", "{\"payment\":\"WXPAY\",\"commodityId\":\"vip_year_wx\"}", "onPay");
        ShadowLooper.idleMainLooper();

        assertEquals("vip_year_wx", PayRequester.getLastCommodityId());
        assertEquals("WXPAY", PayRequester.getLastPayType());
        assertEquals("if(typeof window.onPay==='function'){window.onPay(false)}", web.getLastEvaluatedJavascript());
    }

    @Test
    public void serverTimeAnswersTheServersClock() {
        WebActivity page = open("https://h5.service-a.example/vip.html");
        ShadowWebView web = shadowOf(systemWebView(page.binding.webView));
        JsRouter bridge = (JsRouter) web.getJavascriptInterface(JsRouter.NAME);
        ServerTimeClock.INSTANCE.syncServerTime(1_700_000_000L);
        try {
            bridge.call("serverTime", "", "onTime");
            ShadowLooper.idleMainLooper();
        } finally {
            ServerTimeClock.INSTANCE.setServerTimeOffset(0);
        }
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("if(typeof window.onTime==='function'){window.onTime({\"servicerTime\":1700000"));
    }
}
