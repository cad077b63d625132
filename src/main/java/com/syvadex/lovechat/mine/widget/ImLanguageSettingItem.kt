package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet

import app.common.ui.mine.widget.MembershipChecker

// 语言设置
class ImLanguageSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MembershipChecker(context, attrs, defStyleAttr)
