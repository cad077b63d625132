/*
 * Shows a web page in a WebView-style view created in code, under a title bar; the launching
 * intent supplies both the title text and the URL. onCreate styles the status bar and sets the
 * layout. initViews then finds the views, builds and configures the HttpRequest view inside the
 * container, and loads the URL only when the network is available, otherwise showing a toast. The
 * two client fields filter navigation, cancel on SSL errors and drive the progress bar. The back
 * key walks the page history before closing, and onDestroy blanks and destroys the view.
 */
package com.luck.bbb.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.valsanor.bbb.e.core.R;

import ad.support.CommonUtils;
import sdk.ads.core.web.HttpRequest;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.DeviceInfoProvider;
import sdk.base.core.common.service.Toaster;

public class XMWebViewActivity extends Activity {

    /**
     * Intent extra carrying the page URL.
     */
    public static final String URL_KEY = "key_url";
    /**
     * Intent extra carrying the text for the title bar.
     */
    public static final String TITLE_KEY = "key_title";

    /**
     * Created in setupWebView and set to null by destroyWebView, which is why onBackPressed checks
     * it for null.
     */
    private HttpRequest webView;

    private LinearLayout container;
    private ProgressBar progressBar;
    private ImageView backIcon;
    private TextView titleView;

    private DeviceInfoProvider networkUtil = ServiceLocator.get(DeviceInfoProvider.class);
    private Toaster toaster = ServiceLocator.get(Toaster.class);

    private void showToast(@StringRes int res) {
        String msg = getString(res);
        toaster.show(this, msg, Toast.LENGTH_SHORT);
    }

    private void initViews() {

        initBackButton();

        titleView = findViewById(R.id.tv_title);

        View actionBarView = findViewById(R.id.xm_title_bar);
        actionBarView.setElevation(5.0f);

        container = findViewById(R.id.xm_web_container);
        progressBar = findViewById(R.id.xm_progress_bar);

        // setupWebView adds the view to container, so it runs after that lookup, and it must run
        // before loadUrl below.
        setupWebView();//配置webview

        String title = getIntent().getStringExtra(TITLE_KEY);
        // A missing title extra gives null, which TextView shows as empty text.
        titleView.setText(title);

        if (networkUtil.isNetworkAvailable(getApplicationContext())) {//如果有网络则让webview打开对应的url
            String url = getIntent().getStringExtra(URL_KEY);
            // A missing URL extra yields null, which is passed to loadUrl unchanged.
            webView.loadUrl(url);
        } else {
            showToast(R.string.xm_feed_load_network_error_not_available);
        }
    }

    private void initBackButton() {
        backIcon = findViewById(R.id.xm_title_bar_back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupWebView() {
        // Built with the activity as its context and sized to fill the container.
        webView = new HttpRequest(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.init();

        // Pages are always fetched from the network rather than served from the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // A wide viewport with overview mode zooms out so the page width fits the screen on first
        // load.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Both clients are fields set up at construction, so they already exist when this runs.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        container.addView(webView);
    }

    public void destroyWebView() {//销毁webView
        try {
            if (webView != null) {
                // Loads about:blank before destroy to unload the current page; any exception is
                // swallowed, so onDestroy still reaches super.onDestroy.
                webView.loadUrl("about:blank");
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation, so a tel: link does nothing. URLs that
            // CommonUtils.isHttpUrl accepts fall through to the default, which lets the view load
            // them.
            if(CommonUtils.isHttpUrl(url)) {//如果是http连接的url，让webview展示，其他格式的url不让展示
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load that raised it.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: 40 shows the bar at 40, while 100 hides it and resets it to 0 for the next
            // load.
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's own title is not copied into titleView, so the title from the intent
            // stays.
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onBackPressed() {//监听返回键
        // Example: after following two links, two back presses return to the first page and a
        // third closes the activity.
        if (webView != null && webView.canGoBack()) {//如果网页有返回上一个页面的地址，则直接返回上一个网页，否则，直接退出当前页面
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(ServiceLocator.get(ActivityHelper.class).resolveColor(this, R.color.xm_feed_statusbar_color));
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.xm_activity_landing);
        initViews();
    }

    @Override
    public void onDestroy() {
        // The view is torn down before super.onDestroy runs.
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hook for subclasses; returning true makes onCreate add the show-when-locked and
     * turn-screen-on flags.
     */
    public boolean isFullScreen() {
        return false;
    }
}
