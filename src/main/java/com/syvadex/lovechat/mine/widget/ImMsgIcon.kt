package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet

import app.common.ui.mine.widget.HttpRequest

// 消息图标
class ImMsgIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HttpRequest(context, attrs, defStyleAttr)
