package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.HandwritePopupView

// 全屏手写
class ImKbHWFullView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HandwritePopupView(context, attrs)
