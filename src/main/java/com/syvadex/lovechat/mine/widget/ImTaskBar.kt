package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet

import app.common.ui.mine.widget.WebPermissionsHelper

// 任务栏
class ImTaskBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebPermissionsHelper(context, attrs, defStyleAttr)
