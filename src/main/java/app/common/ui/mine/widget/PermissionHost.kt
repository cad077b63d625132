package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.mine.ui.binding.TaskItemBinding
import com.velnofen.inputmethod.mine.R

/**
 * One figure of the task bar: a count over its name.
 */
open class PermissionHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: TaskItemBinding = TaskItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseSettingItem)
        binding.nameText.text = a.getString(R.styleable.BaseSettingItem_settingTitle)
        a.recycle()
    }

    fun setCount(count: CharSequence?) {
        binding.countText.text = count
    }
}
