package com.syvadex.lovechat.widget

import android.content.Context
import android.util.AttributeSet

import app.ime.setting.language.view.LanguageChooserView

// 语言选择
class ImLanguageChooseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LanguageChooserView(context, attrs, defStyleAttr)
