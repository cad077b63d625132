package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.KeyboardContainerView

// 英文26键
class ImKbEnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : KeyboardContainerView(context, attrs)
