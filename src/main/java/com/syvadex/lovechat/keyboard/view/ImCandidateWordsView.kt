package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.CandidateWordsView

// 全部候选词
class ImCandidateWordsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CandidateWordsView(context, attrs)
