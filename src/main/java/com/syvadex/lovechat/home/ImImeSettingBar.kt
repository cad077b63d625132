package com.syvadex.lovechat.home

import android.content.Context
import android.util.AttributeSet

import com.velnofen.inputmethod.home.ImeSettingBar

/**
 * IM 输入法设置 Bar
 */
open class ImImeSettingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImeSettingBar(context, attrs, defStyleAttr)
