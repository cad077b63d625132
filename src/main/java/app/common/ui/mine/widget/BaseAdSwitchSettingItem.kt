package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.mine.ui.binding.AdSwitchSettingItemBinding
import com.velnofen.inputmethod.mine.R

/**
 * A title with an on/off switch image; the switch state is the image's selected state.
 */
open class BaseAdSwitchSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding: AdSwitchSettingItemBinding =
        AdSwitchSettingItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.settings_item_height)
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseSettingItem)
        binding.titleText.text = a.getString(R.styleable.BaseSettingItem_settingTitle)
        a.recycle()
    }

    var isOpen: Boolean
        get() = binding.stateImage.isSelected
        set(open) {
            binding.stateImage.isSelected = open
        }
}
