package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import app.ime.keyboard.input.result.KeyboardResult
import app.keyboard.binding.Py9KeyboardBinding
import app.keyboard.ui.KeyboardManager
import com.velnofen.inputmethod.keyboard.R
import keyboard.input.KeyboardMode

// 拼音九键：数字键 1-9 交给输入引擎（1 为分词），0 和空格直接上屏
class ImKbPY9KeysView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TypingKeysView(context, attrs, KeyboardMode.KeyType.PY9) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = Py9KeyboardBinding.bind(this)
        setUp(binding.keyboardView, binding.backgroundImage, binding.liftSlideView, R.xml.kb_9keys_py)
    }

    override fun onKey(code: Int) {
        when {
            code == KeyboardMode.modeCodeMinus5 -> KeyboardManager.getInstance().switchLanguage(KeyboardMode.KeyType.PY9)
            code in '1'.code..'9'.code -> send(KeyboardResult.fromCode(code))
            code > 0 -> send(KeyboardResult.create(KeyboardResult.TYPE_TEXT, code))
        }
    }
}
