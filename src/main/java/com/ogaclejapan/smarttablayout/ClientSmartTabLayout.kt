package com.ogaclejapan.smarttablayout

import android.content.Context
import android.util.AttributeSet

/** The app's own tab strip over SmartTabLayout (the library has no class of this name). */
open class ClientSmartTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SmartTabLayout(context, attrs, defStyleAttr)
