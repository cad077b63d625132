package com.velnofen.inputmethod.bean

import androidx.annotation.Keep
import com.velnofen.inputmethod.service.PageInfo

/** The answer of App.Lover.GetChatList: one page of chat lines (gender 0 = him, 1 = her). */
@Keep
class CheesyLoveChatListBean {
    var list: MutableList<Line>? = null
    var page: PageInfo? = null

    @Keep
    class Line {
        var gender: Int = 0
        var content: String = ""
    }
}
