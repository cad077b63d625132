package ad.mediation.waterfall.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view an ad material is bound into. */
open class BaseAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
