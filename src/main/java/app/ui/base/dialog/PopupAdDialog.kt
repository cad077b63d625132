package app.ui.base.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ad.callback.AdShowCallback
import com.velnofen.ad.dialog.DialogPriorityUtil

/** A popup ad: the ad's container with a close button; closing tells the listener. */
abstract class PopupAdDialog(activity: Activity) : Dialog(activity) {
    private var adListener: AdShowCallback? = null
    val adContainer = FrameLayout(activity)

    init {
        val root = FrameLayout(activity)
        root.addView(adContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val close = TextView(activity).apply {
            id = com.syvadex.lovechat.R.id.popup_ad_close
            text = "×"
            setTextColor(Color.WHITE)
            setOnClickListener { dismiss() }
        }
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END))
        setContentView(root)
        setOnDismissListener { adListener?.onClose() }
    }

    fun setAdListener(listener: AdShowCallback?) {
        adListener = listener
    }

    fun showPopup() {
        bindAd()
        show()
        DialogPriorityUtil.onShow(this)
    }

    protected abstract fun bindAd()
}
