/*
 * Shows a web page inside an embedded web view, set up by five values (title, url, isHideTitle,
 * isFullScreen, darkStatusBar) that jumpWeb puts into the route and the ARouter injector class
 * copies from the intent into the fields. onCreate applies the title and title-bar choice, then
 * either loads the url or shows the web view's error state. Back key presses go through
 * onBackPressed, and onActivityBack steps back through web history before finishing. The JsLoading
 * methods and the resume and destroy callbacks all forward to the web view.
 */
package com.velnofen.inputmethod.user.js

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import kotlin.jvm.JvmField

import app.ime.guide.GuideScreen
import app.ui.viewbinding.ActivityWebBinding
import app.router.core.api.launcher.RouteFacade
import app.ime.base.ui.BaseActivity2

/**
 * JS交互页面
 * <p>
 * 页面启动方式：调用 [Companion.jumpWeb] 方法
 * <p/>
 */
@Route(path = "/user/WebActivity")
open class WebActivity : BaseActivity2(),GuideScreen,JsLoading {


    lateinit var binding:ActivityWebBinding
    @JvmField
    @Autowired(name = "isFullScreen")
    var isFullScreen: Boolean = false

    @JvmField
    @Autowired(name = "isHideTitle")
    var isHideTitle: Boolean = false //是否隐藏标题栏

    @JvmField
    @Autowired(name = "url")
    var url: String = "" //加载的url地址

    @JvmField
    @Autowired(name = "title")
    var title: String = "" //标题


    /**
     * 状态栏文字颜色
     *
     * true：黑色文字
     * false：白色文字
     */
    @JvmField
    @Autowired(name = "darkStatusBar")
    var darkStatusBar = true  // 设置状态栏黑色字体


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before the empty-url return, so onResume and onDestroy can still reach
        // binding.webView when no page is loaded.
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //设置标题
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        //隐藏标题栏
        if (isHideTitle) {
            hideTitleBar()
            binding.webView.errorBackBtn(true)
        }

        // An empty url shows the error view and skips loadUrl.
        if (url.isNullOrEmpty()) {
            showError()
            return
        }

        binding.webView.loadUrl(url)

    }


    /**
     * Both the down and the up event of Back are consumed, but only the up event calls
     * onBackPressed, so one press moves back exactly once.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null)
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    onBackPressed()
                }
                return true
            }
        return super.dispatchKeyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.onDestroy()

    }

    /**
     * Always returns true. For example, after opening two pages, one press returns to the first
     * page, and the next press finishes the activity.
     */
    override fun onActivityBack(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
        return true
    }

    /**
     * In full-screen mode the content does not fit system windows, so it can draw under the status
     * bar.
     */
    override fun isFitsSystemWindows(): Boolean {
        return !isFullScreen
    }

    override fun isDarkStatusBar(): Boolean {
        return darkStatusBar
    }

    override fun showError() {
        binding.webView.showError()
    }


    override fun showLoading() {
        binding.webView.showLoading()
    }

    override fun hideLoading() {
        binding.webView.hideLoading()
    }


    companion object{
        fun jumpWeb(
            url: String,
            title: String = "",
            isHideTitle: Boolean = false,
            isFullScreen: Boolean = false,
            darkStatusBar: Boolean = true,
        ) {
            // These keys must match the @Autowired names and the keys the injector reads, or the
            // values never arrive.
            RouteFacade.getRouter().build("/user/WebActivity")
                //设置页面标题
                .withString("title", title)
                //设置页面地址
                .withString("url", url)
                //是否隐藏标题栏
                .withBoolean("isHideTitle", isHideTitle)
                //是否全屏显示[隐藏状态栏]
                .withBoolean("isFullScreen", isFullScreen)
                //状态栏文字是否为深色[黑色文字]
                .withBoolean("darkStatusBar", darkStatusBar)
                .navigation()
        }
    }
}
