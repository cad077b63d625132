package app.common.ui.mine.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.mine.ui.binding.VoiceChooseItemBinding
import com.velnofen.inputmethod.mine.R

/**
 * One voice of the voice chooser (icon and name); subclasses restyle it in setSelected.
 */
open class Logger @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: VoiceChooseItemBinding =
        VoiceChooseItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseVoiceChooseItem)
        binding.tvTitle.text = a.getString(R.styleable.BaseVoiceChooseItem_voiceName)
        val icon = a.getResourceId(R.styleable.BaseVoiceChooseItem_voiceIcon, 0)
        if (icon != 0) binding.ivIcon.setImageResource(icon)
        a.recycle()
        isSelected = false
    }

    fun getSelectBgDrawable(): Drawable = resources.getDrawable(R.drawable.settings_voice_item_select)

    fun getUnSelectBgDrawable(): Drawable = resources.getDrawable(R.drawable.settings_voice_item_unselect)
}
