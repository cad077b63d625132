/*
 * Shows a full-screen accessibility guide. It picks a PAG animation asset, a dimension ratio and a
 * raw sound resource from the device ROM. The ratio is applied to the animation view through a
 * ConstraintSet, the animation is looped, and the sound plays half a second after creation. A
 * touch anywhere or stopping the activity finishes it, so the guide lasts only while it is in the
 * foreground and untouched.
 */
package app.ime.guide

import android.os.Bundle
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintSet
import app.util.sound.SoundPlayer
import app.main.base.activity.BaseActivity
import app.ime.common.util.RomUtils
import app.ime.setting.guide.databinding.ViewGlobalAccessibilityGuideBinding
import com.velnofen.ime.setting.R

open class AccessibilityGuideActivity : BaseActivity(), GuideScreen {

    private lateinit var binding: ViewGlobalAccessibilityGuideBinding

    /**
     * Consumes every touch without passing it to child views and finishes, so any tap dismisses
     * the guide.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewGlobalAccessibilityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These defaults cover unmatched ROMs. Huawei and Honor keep this animation and ratio and
        // change only the sound.
        var animPath = "assets://accessbility_anim_huawei.pag"
        var ratioStr = "h,10:11"
        var resId = R.raw.accessibility_unknow

        if (RomUtils.isXiaomi()) {
            animPath = "assets://accessbility_anim_xiaomi.pag"
            resId = R.raw.accessibility_xiaomi
        }

        if (RomUtils.isHuawei() || RomUtils.isHonor()) {
            resId = R.raw.accessibility_huawei
        }

        // Runs after the earlier ROM checks, so OPPO and vivo values override anything set above.
        if (RomUtils.isOppo() || RomUtils.isVivo()) {
            animPath = "assets://accessbility_anim_oppo_vivo.pag"
            ratioStr = "h,45:19"
            resId = if (RomUtils.isOppo()) R.raw.accessibility_oppo else R.raw.accessibility_vivo
        }

        // Posted so the ratio is cloned from and applied to the layout after it is attached.
        binding.root.post {
            val cs = ConstraintSet()
            cs.clone(binding.root)
            cs.setDimensionRatio(R.id.anim_guide, ratioStr)
            cs.applyTo(binding.root)
        }

        binding.animView.post {
            binding.animView.setRepeatCount(-1)
            binding.animView.setPath(animPath)
            binding.animView.play()
        }


        // Delays the sound by 500 ms after onCreate.
        binding.root.postDelayed({
            SoundPlayer.playSound(this, resId, 3, 1000)
        }, 500)

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Finishing here keeps the guide out of the back stack once the user leaves it.
     */
    override fun onStop() {
        super.onStop()
        finish() // 杀掉页面
    }
}
