package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.mine.ui.binding.VoiceChooseGroupBinding

/**
 * The four read-aloud voices; exactly one is selected ([selectedVoice] is its index in [VOICE_BOY]..[VOICE_WOMAN]).
 */
open class BaseVoiceChooseGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface VoiceChangeListener {
        fun onVoiceChanged(voice: Int)
    }

    val binding: VoiceChooseGroupBinding = VoiceChooseGroupBinding.inflate(LayoutInflater.from(context), this)
    private val items = listOf(binding.boyItem, binding.girlItem, binding.manItem, binding.womanItem)
    private var listener: VoiceChangeListener? = null

    var selectedVoice: Int = VOICE_GIRL
        set(v) {
            field = v
            items.forEachIndexed { i, item -> item.isSelected = i == v }
        }

    init {
        orientation = HORIZONTAL
        items.forEachIndexed { i, item ->
            item.setOnClickListener {
                if (selectedVoice != i) {
                    selectedVoice = i
                    listener?.onVoiceChanged(i)
                }
            }
        }
        selectedVoice = VOICE_GIRL
    }

    fun setVoiceChangeListener(listener: VoiceChangeListener?) {
        this.listener = listener
    }

    companion object {
        const val VOICE_BOY = 0
        const val VOICE_GIRL = 1
        const val VOICE_MAN = 2
        const val VOICE_WOMAN = 3
    }
}
