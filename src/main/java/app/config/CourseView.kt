/*
 * Hosts the course web page in a vertical layout. Construction inflates and binds the layout, then
 * loads the course URL from UrlConfig into the web view. Back key releases and the tab's back
 * handling both step back through web history when there is any. Loading, error and hidden states
 * are passed straight to the web view, and destroy must be called to release it.
 */
package app.config

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout
import com.velnofen.inputmethod.course.R
import com.velnofen.inputmethod.user.js.JsLoading
import app.config.UrlConfig
import app.util2.ActivityRouter as UrlKeys
import ui.course.CourseViewBinding as ViewCourseBinding

class CourseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JsLoading, LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewCourseBinding

    init {
        // 1 is LinearLayout.VERTICAL.
        orientation = 1
        gravity = Gravity.CENTER_HORIZONTAL
        initView()
    }

    private fun initView() {
        // Inflating with this as root attaches the layout to the view, so bind receives the
        // inflated root that now holds the children.
        binding = ViewCourseBinding.bind(inflate(context, R.layout.view_course, this))
        binding.jsWebView.loadUrl(getUrl())
    }

    fun destroy() {
        binding.jsWebView.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the back key's ACTION_UP is handled here. With no web history it returns false
        // without calling super, so the release is not passed on.
        if(event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            return handleBack()
        }
        return super.dispatchKeyEvent(event)
    }

    fun handleBack():Boolean {
        return  if(binding.jsWebView.canGoBack()) {
            binding.jsWebView.goBack()
            true
        } else false
    }

    fun getUrl(): String = UrlConfig.getUrl(UrlKeys.COURSE)


    override fun hideLoading() {
        binding.jsWebView.hideLoading()
    }

    override fun showError() {
        binding.jsWebView.showError()
    }

    override fun showLoading() {
       binding.jsWebView.showLoading()
    }

}
