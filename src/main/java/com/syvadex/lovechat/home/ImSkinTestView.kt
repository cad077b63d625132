/*
 * Subclasses SkinTestView without changes; @JvmOverloads generates the one-, two- and
 * three-argument constructors that layout inflation and code can call.
 */
package com.syvadex.lovechat.home

import android.content.Context
import android.util.AttributeSet

import com.velnofen.inputmethod.home.SkinTestView

class ImSkinTestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinTestView(context, attrs, defStyleAttr)
