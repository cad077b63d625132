package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet

import app.common.ui.mine.widget.BaseWriteLineWidthView

// 手写线条宽度
class ImWriteLineWidthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseWriteLineWidthView(context, attrs, defStyleAttr)
