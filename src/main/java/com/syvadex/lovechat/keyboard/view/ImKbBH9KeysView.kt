package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.NineKeyKeyboardView

// 笔画九键
class ImKbBH9KeysView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NineKeyKeyboardView(context, attrs)
