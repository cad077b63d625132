package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.LiftSlideView

// 符号竖列
class ImKbLiftSlideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LiftSlideView(context, attrs)
