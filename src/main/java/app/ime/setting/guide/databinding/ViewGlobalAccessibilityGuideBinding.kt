package app.ime.setting.guide.databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.velnofen.ime.setting.R
import org.libpag.PAGView

/** Binding of view_global_accessibility_guide: the guide animation over a dimmed screen. */
class ViewGlobalAccessibilityGuideBinding private constructor(
    private val rootView: ConstraintLayout,
    val animView: PAGView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewGlobalAccessibilityGuideBinding {
            val root = inflater.inflate(R.layout.view_global_accessibility_guide, null, false) as ConstraintLayout
            return ViewGlobalAccessibilityGuideBinding(root, root.findViewById(R.id.anim_guide))
        }
    }
}
