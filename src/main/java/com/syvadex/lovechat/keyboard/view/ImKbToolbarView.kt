package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.InputToolbarView

// 工具栏
class ImKbToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : InputToolbarView(context, attrs)
