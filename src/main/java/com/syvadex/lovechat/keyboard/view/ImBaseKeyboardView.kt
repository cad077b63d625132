package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.KeyboardView2

// 键盘按键
class ImBaseKeyboardView(context: Context, attrs: AttributeSet?) : KeyboardView2(context, attrs)
