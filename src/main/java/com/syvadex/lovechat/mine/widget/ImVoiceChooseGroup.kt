package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet

import app.common.ui.mine.widget.BaseVoiceChooseGroup

// 语音选择分组
class ImVoiceChooseGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseVoiceChooseGroup(context, attrs, defStyleAttr)
