package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.mine.ui.binding.TipSeekBarBinding
import com.velnofen.inputmethod.mine.R

/**
 * A seek bar with min/default/max labels under it; [value] is the bar's progress and user moves
 * are reported through [setValChangeListener].
 */
open class ValueSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface IntValueChangeListener {
        fun onValueChanged(newValue: Int)
    }

    val binding: TipSeekBarBinding = TipSeekBarBinding.inflate(LayoutInflater.from(context), this)
    private var listener: IntValueChangeListener? = null

    var value: Int
        get() = binding.seekBar.progress
        set(v) {
            binding.seekBar.progress = v
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ValueSeekBar)
        binding.seekBar.max = a.getInt(R.styleable.ValueSeekBar_seekMax, 100)
        binding.minText.text = a.getString(R.styleable.ValueSeekBar_seekMinText)
        binding.maxText.text = a.getString(R.styleable.ValueSeekBar_seekMaxText)
        binding.defaultText.text = a.getString(R.styleable.ValueSeekBar_seekDefaultText)
        a.recycle()
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener?.onValueChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setValChangeListener(listener: IntValueChangeListener?) {
        this.listener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.seekBar.isEnabled = enabled
    }
}
