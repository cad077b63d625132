/*
 * Hosts an embedded web page in a RelativeLayout together with a loading/error panel and a
 * progress bar, and decides which of them is visible as a page loads. The built-in WebViewClient
 * starts a 20-second timeout on each page start and records any failure text in isErrorStr. When
 * the page finishes, that text decides between showing the page and showing the error panel.
 * Payment-scheme URLs are handed to other apps instead of being loaded, and wx.tenpay.com URLs are
 * loaded again with a Referer header. Callers forward lifecycle calls so the page hears of them
 * through JsRouter, and onDestroy releases the timer and the web view.
 */
package com.velnofen.inputmethod.user.js

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.velnofen.inputmethod.user.R
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import lib.common.loading.state.ErrorState
import app.util3.TaskUtils
import app.ui.refresh.RetryHandler
import app.config.UrlConfig
import app.keyboard.base.util.WeChatUtil
import lib.core.base.web.HttpRequest
import lib.core.base.web.JsRouter
import lib.core.ui.databinding.webview.ViewJsWebviewBinding
import app.toast.ToastUtil

open class JsWebView : RelativeLayout, JsLoading {

    private lateinit var binding: ViewJsWebviewBinding

    /**
     * Timer and task for the load timeout. They are recreated on every page start because a
     * cancelled Timer cannot schedule again, and they are stopped through timerCancel.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    /**
     * 20,000 ms, so 20 seconds after onPageStarted the timeout error appears, unless the page
     * finishes first or a handled error cancels it.
     */
    val timeOut: Long = 1000 * 20
    /**
     * Stays false until the first onPageFinished. Until then onProgressChanged leaves the progress
     * bar alone, so the first load is covered by the loading panel only.
     */
    private var initLoad = false
    /**
     * Set only through errorBackBtn. showError passes -1 when it is true and 0 when it is false as
     * the second ErrorState argument.
     */
    var needShow = false
    var jsRouter: JsRouter? = null

    /**
     * Pending error text for the current page. It is emptied in onPageStarted, set by the timeout
     * and the error callbacks, and read by hideLoading, so a non-empty value turns the end of a
     * page load into the error panel.
     */
    private var isErrorStr: String = ""
    /**
     * Optional outside client. Null means only the built-in handling runs.
     */
    private var mWebviewClient: WebViewClient? = null
    private var mWebchromeClient: WebChromeClient? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
        // Retry from the error panel reloads the page, which fires onPageStarted again and so
        // clears the error text and restarts the timeout.
        binding.vLoading.setRetryHandler(
            object : RetryHandler {
                override fun doDataRetry() {
                    binding.vWebview.reload()
                }
            }
        )
    }

    private fun initView() {
        // Inflates the layout into this view and binds it; binding must be assigned before
        // initWebView and the retry handler use it.
        binding = ViewJsWebviewBinding.bind(inflate(context, R.layout.view_js_webview, this))
        initWebView()
    }

    private fun initWebView() {
        // init WebView settings
        HttpRequest.initWebViewSettings(binding.vWebview, context)

        // set WebViewClient and WebChromeClient
        binding.vWebview.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                // Marks that a page has finished, which enables the progress bar updates in
                // onProgressChanged.
                initLoad = true
                timerCancel()
                super.onPageFinished(view, url)
                // hideLoading shows the page only if no error text was recorded during this load,
                // otherwise the error panel; the outside client is told afterwards.
                hideLoading()
                mWebviewClient?.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Clears the previous page's error so an old failure does not block this load.
                isErrorStr = ""
                // The earlier timeout is cancelled before it is replaced; otherwise the old task
                // could still fire and show an error over the new page.
                timerCancel()
                timer = Timer()
                timerTask = object : TimerTask() {
                    override fun run() {
                        isErrorStr = "加载超时了 , 请重试 ~"
                        // A TimerTask runs on the timer's own thread, so the view change is posted
                        // to the main thread.
                        TaskUtils.postMain {
                            showError()
                        }
                    }
                }
                timer?.schedule(timerTask, timeOut)
                showLoading()
                super.onPageStarted(view, url, favicon)
                mWebviewClient?.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
                // Payment-scheme failures are expected because shouldOverrideUrlLoading hands
                // those URLs to other apps. Here only the timeout is stopped and no error is
                // shown.
                if (failingUrl.startsWith("weixin://wap/pay?")) {
                    timerCancel()
                    return
                }
                if (failingUrl.startsWith("alipays:") || failingUrl.startsWith("alipay")) {
                    timerCancel()
                    return
                }
                // This is set before the main-page check. For a failing sub-resource no panel
                // appears now, but the text stays, and hideLoading shows the error panel when the
                // page finishes.
                isErrorStr = "加载出错了 , 请重试 ~"
                // For the main page, only the listed error codes show the panel at once; with
                // other codes the timeout keeps running.
                if (failingUrl != view.url) {
                    timerCancel()
                    return
                }
                //网络断开的错误码|-5|-2|-6|-8
                if (errorCode == -5 || errorCode == -2 || errorCode == -6 || errorCode == -8) {
                    //网络连接断开了...
                    isErrorStr = "网络连接断开了…"
                    showError()
                }
            }

            // Checks the web view's current URL against the payment prefixes, not the URL of the
            // failing request.
            @TargetApi(android.os.Build.VERSION_CODES.M)
            override fun onReceivedHttpError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceResponse: WebResourceResponse) {
                val urlStr = webView.url
                if (urlStr.startsWith("weixin://wap/pay?")) {
                    timerCancel()
                    return
                }
                if (urlStr.startsWith("alipays:") || urlStr
                        .startsWith("alipay")
                ) {
                    timerCancel()
                    return
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
                val statusCode = webResourceResponse.statusCode
                // Only a 404 or 500 for the main page itself shows an error. For example, a 404
                // for an image whose URL differs from webView.url is ignored and the timeout keeps
                // running.
                if (404 == statusCode || 500 == statusCode) {
                    if (webResourceRequest.url.toString() == webView.url) {
                        isErrorStr = "网络出错了 , 请重试 ~"
                        showError()
                    }
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                val url = view?.url ?: ""
                if (url.startsWith("weixin://wap/pay?")) {
                    timerCancel()
                    return
                }
                if (url.startsWith("alipays:") || url
                        .startsWith("alipay")
                ) {
                    timerCancel()
                    return
                }
                // When a handler is given, the load is cancelled and isErrorStr is not set here,
                // so the outcome is left to the other callbacks and the timeout. Only without a
                // handler is the error panel shown directly.
                if (handler != null) {
                    // reject pages whose certificate fails verification
                    handler.cancel()
                } else {
                    super.onReceivedSslError(view, handler, error)
                    isErrorStr = "加载出错了 , 请重试 ~"
                    //webview加载异常...
                    showError()
                }
            }

            // A request without a URL returns false so the web view handles it. Otherwise this
            // form uses the same string-based logic as the method below.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString() ?: return false
                return shouldOverrideUrlLoading(view, url)
            }

            // Returns true whenever this code takes over the navigation: payment schemes go to
            // other apps and wx.tenpay.com URLs are reloaded with headers. Anything else falls
            // back to the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url?.startsWith("weixin://wap/pay?") == true) {
                    timerCancel()

                    // Both branches return true, so the web view never tries to load the weixin
                    // scheme itself. Without the app installed, only a toast is shown.
                    if (WeChatUtil.isWeChatInstalled(context)) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        context?.startActivity(intent)
                        return true
                    } else {
                        ToastUtil.show(ToastUtil.ToastType.COMMON, context, "未安装微信！")
                        return true
                    }
                }
                if (url?.startsWith("alipays:") == true || url?.startsWith("alipay") == true) {
                    timerCancel()
                    // Starting the activity throws when no app handles the alipay URL. The
                    // exception becomes a toast, and the navigation is still consumed.
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        context?.startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtil.show(ToastUtil.ToastType.COMMON, context, "未安装支付宝！")
                    }
                    return true
                }
                // Non-null only for URLs containing wx.tenpay.com. Such a URL is loaded again with
                // a Referer header, and the default navigation is cancelled.
                val map = getHeaderMap(url)

                if (!map.isNullOrEmpty()) {
                    timerCancel()
                    view?.loadUrl(url, map)
                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        binding.vWebview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Example: after the first finished page, progress 60 shows the bar at 60, and
                // progress 100 hides it and cancels the timeout. Before that first finish, nothing
                // changes.
                if (initLoad) {
                    if (newProgress >= 100) {
                        timerCancel()
                        binding.progress.visibility = View.GONE
                    } else {
                        binding.progress.visibility = View.VISIBLE
                        binding.progress.progress = newProgress
                    }
                }
                super.onProgressChanged(view, newProgress)
            }

            // If an outside WebChromeClient is set, its answer is returned as is; otherwise the
            // default implementation answers.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                return if (null != mWebchromeClient) {
                    mWebchromeClient?.onShowFileChooser(
                        webView,
                        filePathCallback,
                        fileChooserParams
                    )!!
                } else super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }

        // init JsRouter
        jsRouter = JsRouter()
        // Registers JsRouterAction and binds the router to this web view; the lifecycle methods
        // below call into the page through this router.
        jsRouter?.registerAction(JsRouterAction::class.java)
        jsRouter?.withWebView(binding.vWebview)
    }

    fun canGoBack(): Boolean {
        return binding.vWebview.canGoBack()
    }

    fun goBack() {
        binding.vWebview.goBack()
    }

    var mRefer = ""

    companion object {
        const val wxpayUrl = "wx.tenpay.com"
        const val mReferer = "https://h5.example"
    }

    /**
     * Example: with mRefer empty, a URL containing wx.tenpay.com gets its Referer from
     * UrlConfig.PrivacyUrls.getRefererUrl(); with mRefer set, mRefer is used. Any other URL, or
     * null, returns null, which leaves navigation to the default path.
     */
    fun getHeaderMap(url: String?): Map<String, String>? {
        if (TextUtils.isEmpty(wxpayUrl) || url == null || !url.contains(wxpayUrl)) {
            return null
        }
        val headerMap: MutableMap<String, String> = HashMap()
        headerMap["Referer"] = if (!TextUtils.isEmpty(mRefer)) mRefer else UrlConfig.PrivacyUrls.getRefererUrl()
        return headerMap
    }

    /**
     * Posted through the view's message queue, so the load runs later on the UI thread;
     * loadUrlWithoutAttach calls the web view at once.
     */
    fun loadUrl(url: String) {
        post { binding.vWebview.loadUrl(url) }
    }

    fun errorBackBtn(show: Boolean) {
        needShow = show
    }

    fun loadUrlWithoutAttach(url: String) {
        binding.vWebview.loadUrl(url)
    }

    /**
     * Stops the timeout first so it cannot post showError to a destroyed view. The page then gets
     * onDestroy before the clients are detached and the web view is destroyed, and the web view
     * must not be used afterwards.
     */
    fun onDestroy() {
        timerCancel()
        jsRouter?._callJs(binding.vWebview, null, "onDestroy")
        binding.vWebview.webChromeClient = null
        binding.vWebview.webViewClient = null
        binding.vWebview.removeAllViews()
        binding.vWebview.destroy()
    }

    /**
     * Each lifecycle method sends its own name to the page as the event through JsRouter.
     */
    fun onCreate() {
        jsRouter?._callJs(binding.vWebview, null, "onCreate")
    }

    fun onPause() {
        jsRouter?._callJs(binding.vWebview, null, "onPause")
    }

    fun onResume() {
        jsRouter?._callJs(binding.vWebview, null, "onResume")
    }

    /**
     * Null fields are skipped, so this may run before any page has started. purge removes the
     * cancelled task from the timer's queue.
     */
    fun timerCancel() {
        timerTask?.cancel()
        timer?.cancel()
        timer?.purge()
    }

    /**
     * Shows the panel in its loading state and hides the progress bar, leaving the web view's
     * visibility unchanged.
     */
    override fun showLoading() {
        binding.vLoading.visibility = View.VISIBLE
        binding.vLoading.setLoadingState()
        binding.progress.visibility = View.GONE
    }

    /**
     * Hides the web view and shows the panel with the current isErrorStr. The web view becomes
     * visible again only through hideLoading after a later load that records no error.
     */
    override fun showError() {
        binding.vLoading.visibility = View.VISIBLE
        val viewId = if (needShow) -1 else 0
        val state = ErrorState(2, viewId, isErrorStr)
        binding.vLoading.setErrorState(state)
        binding.progress.visibility = View.GONE
        binding.vWebview.visibility = View.GONE
    }

    override fun hideLoading() {
        if (!TextUtils.isEmpty(isErrorStr)) {
            showError()
        } else {
            binding.vLoading.visibility = View.GONE
            binding.progress.visibility = View.GONE
            binding.vWebview.visibility = View.VISIBLE
        }
    }

    /**
     * Stored only. The built-in client forwards onPageStarted and onPageFinished to it after its
     * own handling, and no other callback is forwarded.
     */
    fun setWebviewClient(client: WebViewClient) {
        mWebviewClient = client
    }

    /**
     * Only onShowFileChooser is forwarded to this client.
     */
    fun setWebchromeClient(client: WebChromeClient) {
        mWebchromeClient = client
    }
}
