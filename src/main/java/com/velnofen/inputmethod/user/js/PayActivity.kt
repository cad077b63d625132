/*
 * Payment page built on WebActivity, which jumpPay opens through ARouter with the URL, title and
 * display flags as extras. Back walks the page history before finishing, and every finish posts
 * UpdatePayInfoEvent. Lifecycle calls and loading and error states are forwarded to the binding's
 * webView.
 */
package com.velnofen.inputmethod.user.js

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import com.velnofen.inputmethod.user.event.UpdatePayInfoEvent

@Route(path = "/user/PayActivity")
open class PayActivity : WebActivity() {

    companion object {
        /**
         * darkStatusBar defaults to true, unlike the other two flags.
         */
        fun jumpPay(
            url: String,
            title: String = "",
            isHideTitle: Boolean = false,
            isFullScreen: Boolean = false,
            darkStatusBar: Boolean = true
        ) {
            ARouter.getInstance().build("/user/PayActivity")
                .withString("title", title)
                .withString("url", url)
                .withBoolean("isHideTitle", isHideTitle)
                .withBoolean("isFullScreen", isFullScreen)
                .withBoolean("darkStatusBar", darkStatusBar)
                .navigation()
        }
    }

    /**
     * Posted after super.finish on each call, including the one from onActivityBack, so
     * subscribers hear of every close.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().post(UpdatePayInfoEvent())
    }

    /**
     * Always returns true, reporting Back as consumed whether it went back a page or finished.
     */
    override fun onActivityBack(): Boolean {
        if (binding.webView.canGoBack()) binding.webView.goBack()
        else finish()
        return true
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

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
