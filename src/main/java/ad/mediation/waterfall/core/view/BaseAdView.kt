package ad.mediation.waterfall.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import ad.mediation.waterfall.loader.AdData
import ad.popup.AdImageLoader
import app.adsdk.core.material.media.MaterialMediaHolder
import app.adsdk.core.material.media.MaterialMediaView
import com.velnofen.ad.R

/** The view an ad material is bound into: its layout (getLayoutId) and its media view. */
open class BaseAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        @Suppress("LeakingThis")
        val layout = getLayoutId()
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true)
    }

    open fun getLayoutId(): Int = 0

    /** The layout's adv_media_view, showing the material's first image at the holder's ratio. */
    open fun getMediaView(): MaterialMediaView = object : MaterialMediaView {
        override fun bindMedia(type: Int, holder: MaterialMediaHolder?, adData: AdData?) {
            val root = getRoot() as? ViewGroup ?: return
            val url = adData?.imageList?.firstOrNull()?.url ?: adData?.materialUrl ?: return
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            root.removeAllViews()
            root.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            val ratio = holder?.aspectRatio ?: 0f
            if (ratio > 0f) root.post { root.layoutParams = root.layoutParams.apply { height = (root.width / ratio).toInt() } }
            AdImageLoader().displayImage(context, image, url, 0, 0, 0)
        }

        override fun getLabelView(): ImageView? = findViewById(R.id.adv_label_preview)

        override fun getRoot(): View? = findViewById(R.id.adv_media_view)
    }
}
