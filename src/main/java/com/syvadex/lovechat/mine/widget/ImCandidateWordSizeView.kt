package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet

import app.common.ui.mine.widget.BaseCandidateWordSizeView

// 候选词大小
class ImCandidateWordSizeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCandidateWordSizeView(context, attrs, defStyleAttr)
