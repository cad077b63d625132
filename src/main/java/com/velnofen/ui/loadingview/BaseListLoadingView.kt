package com.velnofen.ui.loadingview

import android.content.Context
import android.util.AttributeSet

/** The loading placeholder over a result list. */
open class BaseListLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLoadingView(context, attrs, defStyleAttr)
