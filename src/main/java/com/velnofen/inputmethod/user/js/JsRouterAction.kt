package com.velnofen.inputmethod.user.js

import android.app.Activity
import android.view.ViewParent
import app.config.model.ServerTimeClock
import app.core.business.service.UserInfoLoader
import app.core.pay.PayCallback
import app.core.pay.PayRequester
import app.user.session.UserManager
import app.keyboard.stats.StatisticsReporter
import app.net.http.HttpCall
import app.net.http.HttpRequest
import app.net.http.error.HttpError
import app.toast.ToastUtil
import app.util3.TaskUtils
import com.google.gson.Gson
import com.tencent.smtt.sdk.WebView
import lib.core.base.web.JsRouter

/**
 * What a JS page may ask of the app through [JsRouter]: each public method is one action, its
 * argument one of the Js*Data beans as JSON.
 */
class JsRouterAction {

    private val gson = Gson()

    /** Opens another page in a new WebActivity. */
    fun newWebPage(router: JsRouter, webView: WebView, json: String, callback: String) {
        val data = gson.fromJson(json, JsNewWebPageData::class.java) ?: return
        WebActivity.jumpWeb(data.url, data.title, data.hideTitle, data.isFullScreen, data.darkStatusBar)
    }

    /** Calls a service (hurl + url) and hands its answer, or nothing on failure, to the callback. */
    fun service(router: JsRouter, webView: WebView, json: String, callback: String) {
        val data = gson.fromJson(json, JsServiceData::class.java) ?: return
        val reply = { body: Any? -> TaskUtils.postMain { router._callJs(webView, body, callback) } }
        HttpRequest(data.hurl + data.url, data.httpMethod.uppercase(), data.param?.let { HashMap<String, Any>(it) },
            null, null, null, String::class.java, false, 0, 0, object : HttpCall.Callback {
                override fun onDataSuccess(request: HttpRequest) = reply(request.response)

                override fun onDataError(request: HttpRequest, error: HttpRequest.DataError): Boolean {
                    reply(null)
                    return true
                }

                override fun onHttpError(request: HttpRequest, error: HttpError): Boolean {
                    reply(null)
                    return true
                }
            }, null, null).execute()
    }

    /** Reports a click (or, for type "show", a show) of the page. */
    fun log(router: JsRouter, webView: WebView, json: String, callback: String) {
        val data = gson.fromJson(json, JsLogData::class.java) ?: return
        StatisticsReporter.reportActivityLog2(data.actid, data.subactid, if (data.type == "show") 1 else 0)
    }

    fun showLoading(router: JsRouter, webView: WebView, json: String, callback: String) {
        host(webView)?.showLoading()
    }

    fun hideLoading(router: JsRouter, webView: WebView, json: String, callback: String) {
        host(webView)?.hideLoading()
    }

    /** The page failed: its message as a toast, and the error view. */
    fun h5Error(router: JsRouter, webView: WebView, json: String, callback: String) {
        val data = gson.fromJson(json, JsH5ErrorData::class.java)
        if (!data?.msg.isNullOrEmpty()) ToastUtil.show(webView.context, data.msg)
        host(webView)?.showError()
    }

    /**
     * Pays for [JsNativePayData.commodityId] with the payment service (payment ALIPAY / WXPAY); once
     * paid the user is re-read. The callback gets true once paid and re-read, false otherwise.
     */
    fun nativePay(router: JsRouter, webView: WebView, json: String, callback: String) {
        val data = gson.fromJson(json, JsNativePayData::class.java) ?: return
        val activity = webView.context as? Activity ?: return
        val reply = { paid: Boolean -> router._callJs(webView, paid, callback) }
        val user = UserManager.getCurrentUser()
        PayRequester.requestPay(user?.openId, user?.token ?: "", data.commodityId, "", "", data.payment, data.payment,
            activity, object : PayCallback {
                override fun paySuccess() = UserInfoLoader.checkUser({ reply(true) }, { reply(false) }, true)
                override fun payError(code: Int?, msg: String?) = reply(false)
                override fun payUnknow() = UserInfoLoader.checkUser({ reply(UserManager.isVipActive()) }, { reply(false) }, true)
                override fun payCancel() = reply(false)
            })
    }

    /** Hands the server's clock (ms; -1 while unknown) to the callback. */
    fun serverTime(router: JsRouter, webView: WebView, json: String, callback: String) {
        router._callJs(webView, JsH5ServerTimeData(ServerTimeClock.getCurrentTime(-1L)), callback)
    }

    private fun host(webView: WebView): JsLoading? {
        var parent: ViewParent? = webView.parent
        while (parent != null && parent !is JsLoading) parent = parent.parent
        return parent as? JsLoading
    }
}
