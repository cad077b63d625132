package app.ad.popup.container

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ad.callback.AdEventListener
import app.util3.TaskUtils

/**
 * The full-screen open ad: a skip button counting down; skipping or reaching zero ends the show.
 * After a click the end waits until the user comes back to the app.
 */
class PopupAdContainer(activity: Activity) : FrameLayout(activity) {
    private var callback: AdEventListener? = null
    private var delayResponse = false
    private var ended = false
    private var pendingEnd = false
    private var seconds = 5
    private val skip = TextView(activity).apply {
        id = com.syvadex.lovechat.R.id.open_ad_skip
        setTextColor(Color.WHITE)
        setBackgroundColor(0x80000000.toInt())
    }
    private val tick = object : Runnable {
        override fun run() {
            if (ended) return
            if (seconds <= 0) return end()
            skip.text = "跳过 $seconds"
            seconds--
            TaskUtils.postMainDelayed(this, 1000)
        }
    }

    init {
        addView(skip, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        skip.setOnClickListener { end() }
    }

    fun setCallback(callback: AdEventListener?) {
        this.callback = callback
    }

    fun setDelayResponse(delay: Boolean) {
        delayResponse = delay
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tick.run()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TaskUtils.removeMainCallbacks(tick)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus && pendingEnd) {
            delayResponse = false
            end()
        }
    }

    private fun end() {
        if (ended) return
        if (delayResponse && !hasWindowFocus()) {
            pendingEnd = true
            return
        }
        ended = true
        TaskUtils.removeMainCallbacks(tick)
        callback?.onAdShow()
    }
}
