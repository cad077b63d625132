package com.velnofen.inputmethod.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.request.ChatRepository
import app.keyboard.binding.PrologueBinding
import app.keyboard.ui.KeyboardManager
import app.keyboard.ui.PanelContract
import app.onboarding.dialog.ToneManager
import app.onboarding.dialog.adapter.ItemClickListener
import keyboard.aireply.PrologueAdapter
import keyboard.input.KeyboardMode

/**
 * The keyboard's prologue panel: a preset opener style is picked, ChatRepository.sendPrompt asks
 * for an opening line in that style, and the line is committed to the editor.
 */
class KbPrologueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), PanelContract.KeyboardPanel {

    private lateinit var binding: PrologueBinding
    private val adapter = PrologueAdapter()
    private var sending = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PrologueBinding.bind(this)
        binding.background.setOnClickListener { KeyboardManager.getInstance().closePanel() }
        binding.cleanText.setOnClickListener { sendKey(KeyboardMode.modeCodeMinus2, null) }
        binding.actionText.setOnClickListener { sendKey(KeyboardMode.modeCodeMinus7, null) }
        adapter.setItems(ToneManager.getPrologues())
        adapter.setOnItemClickListener(object : ItemClickListener<String> {
            override fun onItemClick(item: String, position: Int) = onPrologueClick(item, position)
        })
        binding.prologueList.layoutManager = GridLayoutManager(context, COLUMNS)
        binding.prologueList.adapter = adapter
    }

    private fun onPrologueClick(prologue: String, position: Int) {
        if (sending) return
        sending = true
        adapter.selectPosition(position)
        ChatRepository.sendPrompt(prologue, AnswerToEditor(context) {
            sending = false
            adapter.clearSelection()
        })
    }

    override fun onConfigChanged(config: MutableMap<String, Any>?) {}

    override fun onShow() {}

    override fun onHidden() {}

    override fun onDestroy() {}

    companion object {
        private const val COLUMNS = 3
    }
}
