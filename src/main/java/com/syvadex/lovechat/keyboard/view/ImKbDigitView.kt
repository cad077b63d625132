package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import app.ime.keyboard.input.result.KeyboardResult
import app.keyboard.binding.DigitKeyboardBinding
import com.velnofen.inputmethod.keyboard.R
import keyboard.input.KeyboardMode

// 数字键盘：按键直接上屏，返回键回到原键盘
class ImKbDigitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TypingKeysView(context, attrs, KeyboardMode.KeyType.DIGIT) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = DigitKeyboardBinding.bind(this)
        setUp(binding.keyboardView, binding.background, binding.liftSlideView, R.xml.kb_digit)
    }

    override fun onKey(code: Int) {
        if (code > 0) {
            send(KeyboardResult.create(KeyboardResult.TYPE_TEXT, code))
        }
    }
}
