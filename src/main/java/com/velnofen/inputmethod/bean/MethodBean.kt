package com.velnofen.inputmethod.bean

import androidx.annotation.Keep

/** A love method: its title and subtitle, and the second-level methods under it. */
@Keep
class MethodBean {
    var id: String = ""
    var title: String = ""
    var sub_title: String = ""
    var list: MutableList<MethodBean>? = null
}
