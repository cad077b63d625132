package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.graphics.Canvas
import android.inputmethodservice.Keyboard
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.chat.symbols.SymbolCatalog
import app.ime.keyboard.input.result.KeyboardResult
import app.keyboard.ui.KeyDrawer
import app.keyboard.ui.KeyboardActionListener
import app.keyboard.ui.KeyboardResultListener
import app.keyboard.ui.KeyboardView2
import app.keyboard.ui.LiftSlideView
import app.keyboard.ui.PanelContract
import com.velnofen.inputmethod.keyboard.R
import keyboard.input.KeyboardMode
import keyboard.input.KeyboardSizeUtils

/**
 * A typing panel written from its binding: the key matrix at the size of its keyboard type and,
 * for the 9-key panels, the symbol column on the left. The shared function keys are taken by
 * [KeyboardActionListener.handleSpecialKey]; [onKey] gets the rest.
 */
abstract class TypingKeysView(
    context: Context, attrs: AttributeSet?, private val keyType: KeyboardMode.KeyType
) : FrameLayout(context, attrs), PanelContract.KeyboardPanel, KeyboardView2.KeysDrawListener {

    private val size: IntArray = KeyboardSizeUtils.getKeyLayoutSizes(context, keyType)
    lateinit var keyboardView: KeyboardView2

    protected fun setUp(keyboard: KeyboardView2, background: View, liftSlideView: LiftSlideView?, keysXml: Int) {
        keyboardView = keyboard
        keyboard.loadKeyboard(keysXml, keyType)
        background.layoutParams = background.layoutParams.apply {
            width = size[0]
            height = size[1]
        }
        keyboard.setKeysDrawListener(this)
        keyboard.setOnKeyboardActionListener(object : KeyboardActionListener(keyboard) {
            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                if (!handleSpecialKey(primaryCode, keyCodes)) {
                    this@TypingKeysView.onKey(primaryCode)
                }
            }
        })
        if (liftSlideView != null) {
            liftSlideView.setDataList(SymbolCatalog.getSymbols(keyType))
            liftSlideView.setItemClickListener { _, text -> send(KeyboardResult.create(KeyboardResult.TYPE_TEXT, text[0].code)) }
            val padding = KeyboardSizeUtils.getKeyPadding(context, keyType)
            liftSlideView.layoutParams = LayoutParams(padding[0], padding[1]).apply {
                marginStart = KeyboardSizeUtils.getKeyGap(context, keyType)
            }
        }
    }

    protected abstract fun onKey(code: Int)

    protected fun send(result: KeyboardResult) = keyboardView.dispatchResult(result)

    fun setKeyBoardResultListener(listener: KeyboardResultListener) = keyboardView.setKeyBoardResultListener(listener)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY)
        )
    }

    override fun shouldSkipKey(key: Keyboard.Key) = false

    override fun onDrawKey(canvas: Canvas, key: Keyboard.Key) {
        when (key.codes[0]) {
            ' '.code -> KeyDrawer.drawKeyBackground(context, R.drawable.kb_soft_key_blank_icon, canvas, key)
            KeyboardMode.modeCodeMinus5 -> KeyDrawer.drawKeyBackground(context, R.mipmap.kb_key_fn_ch_en_icon, canvas, key)
        }
    }

    override fun onConfigChanged(config: Map<String, Any>?) {}

    override fun onShow() {}

    override fun onHidden() {}

    override fun onDestroy() {}
}
