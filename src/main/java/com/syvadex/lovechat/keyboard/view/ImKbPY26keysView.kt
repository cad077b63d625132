package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import app.ime.keyboard.input.result.KeyboardResult
import app.keyboard.binding.Py26KeyboardBinding
import app.keyboard.ui.KeyboardManager
import com.velnofen.inputmethod.keyboard.R
import keyboard.input.KeyboardMode

// 拼音26键：字母和分词键交给输入引擎，空格直接上屏
class ImKbPY26keysView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TypingKeysView(context, attrs, KeyboardMode.KeyType.PY26) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = Py26KeyboardBinding.bind(this)
        setUp(binding.keyboardView, binding.background, null, R.xml.kb_26keys_py)
    }

    override fun onKey(code: Int) {
        when {
            code == KeyboardMode.modeCodeMinus5 -> KeyboardManager.getInstance().switchLanguage(KeyboardMode.KeyType.PY26)
            code == ' '.code -> send(KeyboardResult.create(KeyboardResult.TYPE_TEXT, code))
            code > 0 -> send(KeyboardResult.fromCode(code))
        }
    }
}
