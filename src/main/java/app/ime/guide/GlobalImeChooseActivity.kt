/*
 * Shows an input-method chooser guide that fades in, animates a tip and loops a switch animation,
 * then closes itself. Setup is posted from onResume and guarded by animStarted, so it runs only
 * once per instance. A touch, onStop or the delayed timer finishes the activity, and onDestroy
 * cancels the fade animator.
 */
package app.ime.guide

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.MotionEvent
import app.main.base.activity.BaseActivity
import app.ime.common.util.DensityUtils
import app.ime.setting.binding.GlobalImeChooseGuideBinding as ActivityGlobalImeChooseGuideBinding
import app.ime.setting.guide.widget.GuideView

open class GlobalImeChooseActivity : BaseActivity(), GuideScreen {

    private lateinit var binding: ActivityGlobalImeChooseGuideBinding
    private var guideView: GuideView? = null
    var animator: ObjectAnimator? = null
    /**
     * Set inside the first posted resume block so later resumes skip the fade and animation setup.
     */
    var animStarted = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGlobalImeChooseGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        guideView = GuideView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        binding.root.post {
            if(animStarted) return@post
            animStarted = true
            animator = ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f)
            animator?.setDuration(200)
            animator?.start()
            // Converts 8 dp to pixels so the tip animation covers the same physical distance on
            // any screen density.
            val dp8 = DensityUtils.dpToPx(this, 8f)
            guideView?.animateTip(binding.llTip, dp8)
            binding.ivSwitch.setRepeatCount(-1)
            binding.ivSwitch.setPath("assets://anim_guide_switch.pag")
            binding.ivSwitch.play()
        }

        // Each resume schedules a finish after 5 * 1000 = 5000 ms.
        binding.root.postDelayed({
            finish()
        }, 5 * 1000)
    }

    override fun onStop() {
        super.onStop()
        finish()
    }
}
