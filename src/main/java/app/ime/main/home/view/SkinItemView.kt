package app.ime.main.home.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.velnofen.ime.setting.SkinSettingBean
import com.velnofen.inputmethod.home.R

/**
 * One skin of the skin list: a preview in the skin's colours, its name and a "use" label; the skin in use is marked.
 */
open class SkinItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    class Binding(val root: View) {
        val preview: View = root.findViewById(R.id.skin_preview)
        val tvName: TextView = root.findViewById(R.id.tv_skin_name)
        val tvSkin: TextView = root.findViewById(R.id.tv_skin)
    }

    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.item_skin, this, true))
    var skin: SkinSettingBean? = null
        private set

    fun bind(skin: SkinSettingBean, current: SkinSettingBean) {
        this.skin = skin
        binding.tvName.text = skin.name
        binding.preview.background = GradientDrawable().apply {
            setColor(skin.backgroundColor)
            cornerRadius = 8 * resources.displayMetrics.density
            setStroke((4 * resources.displayMetrics.density).toInt(), skin.keyColor)
        }
        updateSelectionState(skin, current)
    }

    open fun updateSelectionState(skinSetting: SkinSettingBean, current: SkinSettingBean) {
        isSelected = skinSetting.id == current.id
        binding.tvSkin.setText(if (skinSetting.vip) R.string.skin_use_vip else R.string.skin_use)
    }
}
