package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.mine.ui.binding.PermissionSettingItemBinding
import com.velnofen.inputmethod.mine.R

/**
 * A permission row: title, what the permission is for, and its state ("已开启" / "去设置").
 */
open class BasePermissionSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding: PermissionSettingItemBinding =
        PermissionSettingItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseSettingItem)
        binding.title.text = a.getString(R.styleable.BaseSettingItem_settingTitle)
        binding.description.text = a.getString(R.styleable.BaseSettingItem_settingDes)
        a.recycle()
        setGranted(false)
    }

    fun setGranted(granted: Boolean) {
        binding.doSetting.text = if (granted) "已开启" else "去设置"
    }
}
