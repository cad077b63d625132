package app.ime.setting.guide.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View

/**
 * Motion of the keyboard-switch guide: the tip bubble bobs up and down to draw the eye.
 */
class GuideView(private val context: Context) {

    fun animateTip(tip: View, distancePx: Int) {
        ObjectAnimator.ofFloat(tip, View.TRANSLATION_Y, 0f, -distancePx.toFloat(), 0f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
