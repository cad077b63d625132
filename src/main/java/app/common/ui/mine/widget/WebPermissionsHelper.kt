package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.mine.ui.binding.TaskBarBinding

/**
 * The task bar of the mine page: total coins, today's coins and words typed today.
 */
open class WebPermissionsHelper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: TaskBarBinding = TaskBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    fun setCounts(allGold: Long, todayGold: Long, typedWords: Long) {
        binding.allGoldItem.setCount(allGold.toString())
        binding.todayGoldItem.setCount(todayGold.toString())
        binding.typedWordItem.setCount(typedWords.toString())
    }
}
