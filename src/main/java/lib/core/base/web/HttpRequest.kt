package lib.core.base.web

import android.content.Context
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * The settings every JS page's web view gets (the name is the code's; it sends no request).
 */
object HttpRequest {

    @JvmStatic
    fun initWebViewSettings(webView: WebView, context: Context) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setGeolocationDatabasePath(context.getDir("webview", Context.MODE_PRIVATE).path)
        webView.overScrollMode = WebView.OVER_SCROLL_NEVER
    }
}
