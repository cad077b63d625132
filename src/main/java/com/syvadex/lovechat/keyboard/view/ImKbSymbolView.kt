package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.SymbolKeyboardView

// 符号
class ImKbSymbolView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SymbolKeyboardView(context, attrs)
