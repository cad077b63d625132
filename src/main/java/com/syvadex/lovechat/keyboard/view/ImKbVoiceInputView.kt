package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.VoiceInputView

// 语音输入
class ImKbVoiceInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VoiceInputView(context, attrs)
