package com.velnofen.inputmethod.bean

import androidx.annotation.Keep

/** The answer of App.Lover.GetMethodInfo: one method with its text. */
@Keep
class MethodInfoBean {
    var id: String = ""
    var title: String = ""
    var sub_title: String = ""
    var content: String = ""
}
