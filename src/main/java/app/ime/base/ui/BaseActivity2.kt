package app.ime.base.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.main.base.activity.BaseActivity
import com.syvadex.lovechat.R

/**
 * BaseActivity with a title bar (back button and the activity title) above the content.
 */
open class BaseActivity2 : BaseActivity() {

    private var titleBar: View? = null
    private var titleText: TextView? = null

    override fun isFitsSystemWindows(): Boolean = true

    override fun setContentView(layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, null, false))
    }

    override fun setContentView(view: View?) {
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        val bar = layoutInflater.inflate(R.layout.common_title_bar, page, false)
        page.addView(bar)
        page.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        titleBar = bar
        titleText = bar.findViewById(R.id.common_title_text)
        titleText?.text = title
        bar.findViewById<View>(R.id.common_title_back).setOnClickListener { onBackPressed() }
        super.setContentView(page, params)
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        titleText?.text = title
    }

    fun setTitleBarBackgroundColor(colorRes: Int) {
        titleBar?.setBackgroundColor(ContextCompat.getColor(this, colorRes))
    }

    fun hideTitleBar() {
        titleBar?.visibility = View.GONE
    }
}
