/*
 * Shows one URL in a WebView, with the URL and title passed as ARouter extras. onCreate inflates
 * the binding, sets any given title, installs settings and clients through initWebView, then loads
 * the URL. onDestroy tears the WebView down through clear. The clients cancel loads on SSL errors,
 * hand tel: links to the system, drive the progress bar, and make Back walk the page history
 * before it leaves the activity.
 */
package com.velnofen.inputmethod.user.js

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.core.module.user.databinding.ActivityWebBinding
import app.ime.base.ui.BaseActivity2
import app.keyboard.util.ViewClickHelper

/**
 * @Description: 公共的webview
 */
@Route(path = "/user/CommonWebActivity")
open class BaseCommonWebActivity : BaseActivity2() {

    /**
     * The injector fills this from the "url" extra, or leaves it empty when the extra is absent.
     * onCreate loads it as-is.
     */
    @JvmField
    @Autowired(name = "url")
    var url: String = ""

    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    /**
     * Null until onCreate inflates it, so every access goes through safe calls.
     */
    private var binding: ActivityWebBinding? = null

    private fun initWebView() {
        val webSettings = binding?.webView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.useWideViewPort = true//设置此属性，可任意比例缩放。大视图模式
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings?.displayZoomControls = false//隐藏原生的缩放控件
        webSettings?.allowFileAccess = true //设置可以访问文件
        webSettings?.builtInZoomControls = true //设置支持缩放
        webSettings?.setSupportZoom(true) //支持缩放
        webSettings?.textZoom = 100

        val appCacheDir = applicationContext.getDir("cache", Context.MODE_PRIVATE)
        val cacheDirPath = appCacheDir.path

        //设置缓存模式,一共有四种模式
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        //设置是否开启DOM存储功能
        webSettings?.domStorageEnabled = true
        //设置是否开启数据库存储API权限
        webSettings?.databaseEnabled = true

        try {
            binding?.webView?.overScrollMode = WebView.OVER_SCROLL_NEVER
        } catch (e: Exception) {
        }

        binding?.webView?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            // A non-null handler is always told to cancel, so pages with certificate errors never
            // load. The default handling runs only when no handler arrives.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                if (handler != null) {
                    handler.cancel()
                } else {
                    super.onReceivedSslError(view, handler, error)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                var flag = if (url != null)
                    url.startsWith("tel:")
                else {
                    false
                }
                return if (flag) {
                    val uri = Uri.parse("tel:" + url?.substring(url.lastIndexOf("/") + 1))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

        }

        binding?.webView?.webChromeClient = object : WebChromeClient() {
            // Hides the bar once loading reaches 100. Below that it shows the bar at the current
            // value, so 40 shows 40.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress >= 100) {
                    binding?.progressBar?.let { ViewClickHelper.setVisible(it, false) }
                } else {
                    binding?.progressBar?.let { ViewClickHelper.setVisible(it, true) }
                    binding?.progressBar?.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        binding?.webView?.setOnKeyListener(object : View.OnKeyListener {

            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

                // Only the key-down of Back is acted on, so each press steps back one page.
                if (event!!.action == KeyEvent.ACTION_DOWN) {

                    when (keyCode) {

                        //表示按返回键时的操作

                        KeyEvent.KEYCODE_BACK -> {

                            //把这段代码加上，Back键即可控制网页后退,否则按Back键直接结束页面

                            if (binding?.webView?.canGoBack() == true) {
                                binding?.webView?.goBack()
                                return true
                            }
                        }
                    }

                }

                // Returning false leaves the key to the activity, so Back with no page history
                // gets the activity's default handling.
                return false

            }

        })
    }

    /**
     * Detaches the chrome client first so no further progress callbacks reach the progress bar,
     * then removes child views and destroys the WebView, which cannot be used afterwards.
     */
    fun clear() {
        binding?.webView?.webChromeClient = null
        binding?.webView?.removeAllViews()
        binding?.webView?.destroy()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // An empty title skips setTitle and leaves the activity's existing title.
        if (!TextUtils.isEmpty(title)) setTitle(title)
        // Settings and clients must be in place before loadUrl so the first load already uses
        // them.
        initWebView()
        binding?.webView?.loadUrl(url)
    }


    companion object {
        fun jumpWeb(url: String, title: String = "") {
            ARouter.getInstance().build("/user/CommonWebActivity")
                .withString("title", title)
                .withString("url", url)
                .navigation()
        }
    }

}
