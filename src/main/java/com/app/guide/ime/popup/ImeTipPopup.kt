package com.app.guide.ime.popup

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.syvadex.lovechat.R

/**
 * The wizard's tip bubble: pointed at the step the user has to tap next, or shown in the middle once the keyboard
 * is set up.
 */
class ImeTipPopup(private val activity: Activity) {
    private val text = TextView(activity).apply {
        setBackgroundResource(R.drawable.ime_tip_bg)
        setTextColor(0xFFFFFFFF.toInt())
        textSize = 14f
        val pad = (10 * activity.resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
    }
    private val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /** Points the tip at [anchor], once the anchor is laid out. */
    fun attachTo(anchor: View) {
        anchor.post {
            if (activity.isFinishing || anchor.windowToken == null) return@post
            popup.dismiss()
            text.setText(R.string.ime_tip_tap_here)
            popup.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL)
        }
    }

    /** Says the keyboard is ready. */
    fun show() {
        val root = activity.window.decorView
        if (activity.isFinishing || root.windowToken == null) return
        popup.dismiss()
        text.setText(R.string.ime_tip_done)
        popup.showAtLocation(root, Gravity.CENTER, 0, 0)
    }

    fun dismiss() = popup.dismiss()
}
