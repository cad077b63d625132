package com.velnofen.inputmethod.bean

import androidx.annotation.Keep

/** The answer of App.Lover.GetMethodList. */
@Keep
class MethodListBean {
    var list: MutableList<MethodBean>? = null
}
