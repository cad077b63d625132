package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.mine.ui.binding.SettingItemBinding
import com.velnofen.inputmethod.mine.R

/**
 * A settings row: icon, title, a grey description before the arrow, and a bottom line.
 */
open class BaseSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding: SettingItemBinding = SettingItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.settings_item_height)
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseSettingItem)
        binding.tvTitle.text = a.getString(R.styleable.BaseSettingItem_settingTitle)
        setDes(a.getString(R.styleable.BaseSettingItem_settingDes))
        val icon = a.getResourceId(R.styleable.BaseSettingItem_settingIcon, 0)
        if (icon != 0) binding.ivIcon.setImageResource(icon) else binding.ivIcon.visibility = View.GONE
        binding.icArrowRight.visibility = if (a.getBoolean(R.styleable.BaseSettingItem_settingShowArrow, true)) View.VISIBLE else View.GONE
        binding.baseline.visibility = if (a.getBoolean(R.styleable.BaseSettingItem_settingShowLine, true)) View.VISIBLE else View.GONE
        a.recycle()
    }

    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    fun setDes(des: CharSequence?) {
        binding.tvDes.text = des
    }
}
