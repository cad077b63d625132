package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.mine.ui.binding.CandidateWordSizeBinding
import com.velnofen.inputmethod.mine.R

/**
 * Candidate word size in four steps (小/标准/大/特大); the label of the chosen step is highlighted.
 */
open class BaseCandidateWordSizeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: CandidateWordSizeBinding =
        CandidateWordSizeBinding.inflate(LayoutInflater.from(context), this, true)
    private val labels = listOf(binding.tipLabel0, binding.tipLabel1, binding.tipLabel2, binding.tipLabel3)
    private var listener: ValueSeekBar.IntValueChangeListener? = null

    var size: Int
        get() = binding.seekBar.value
        set(v) {
            binding.seekBar.value = v
            highlight(v)
        }

    init {
        orientation = VERTICAL
        binding.seekBar.binding.seekBar.max = labels.size - 1
        binding.seekBar.setValChangeListener(object : ValueSeekBar.IntValueChangeListener {
            override fun onValueChanged(newValue: Int) {
                highlight(newValue)
                listener?.onValueChanged(newValue)
            }
        })
        highlight(size)
    }

    fun setSizeChangeListener(listener: ValueSeekBar.IntValueChangeListener?) {
        this.listener = listener
    }

    private fun highlight(level: Int) {
        labels.forEachIndexed { i, label ->
            label.setTextColor(resources.getColor(if (i == level) R.color.textColor_theme else R.color.textColor_2))
        }
    }
}
