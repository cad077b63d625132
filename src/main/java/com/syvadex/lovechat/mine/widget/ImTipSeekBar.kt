package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet

import app.common.ui.mine.widget.ValueSeekBar

// 提示SeekBar
class ImTipSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ValueSeekBar(context, attrs, defStyleAttr)
