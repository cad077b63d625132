package lib.core.base.web

import android.webkit.JavascriptInterface
import app.util3.TaskUtils
import com.google.gson.Gson
import com.tencent.smtt.sdk.WebView

/**
 * The bridge between a page and the app. A page calls `window.JsRouter.call(action, json, callback)`;
 * on the main thread the public method named [action] of a registered action class runs with
 * (router, web view, json, callback). [_callJs] runs a page function, its argument an object as JSON.
 */
class JsRouter {

    private val actions = ArrayList<Any>()
    private var webView: WebView? = null

    fun registerAction(action: Class<*>) {
        actions.add(action.getDeclaredConstructor().newInstance())
    }

    fun withWebView(webView: WebView) {
        this.webView = webView
        webView.addJavascriptInterface(this, NAME)
    }

    @JavascriptInterface
    fun call(action: String?, json: String?, callback: String?) {
        TaskUtils.postMain { dispatch(action ?: "", json ?: "", callback ?: "") }
    }

    /** Runs the action on the calling thread; false when no registered class has it. */
    fun dispatch(action: String, json: String, callback: String): Boolean {
        val view = webView ?: return false
        for (handler in actions) {
            val method = handler.javaClass.methods.firstOrNull {
                it.name == action && it.parameterTypes.contentEquals(ACTION_PARAMS)
            } ?: continue
            try {
                method.invoke(handler, this, view, json, callback)
            } catch (e: Exception) {
                // a page's malformed request must not take the app down
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    fun _callJs(webView: WebView, data: Any?, fn: String) {
        if (fn.isEmpty()) return
        val arg = if (data == null) "" else GSON.toJson(data)
        webView.evaluateJavascript("if(typeof window.$fn==='function'){window.$fn($arg)}", null)
    }

    companion object {
        const val NAME = "JsRouter"
        private val GSON = Gson()
        private val ACTION_PARAMS = arrayOf(JsRouter::class.java, WebView::class.java, String::class.java, String::class.java)
    }
}
