/*
 * Holds search items as a nullable list of item lists, initially empty.
 */
package com.velnofen.lovechat.bean

import androidx.annotation.Keep

/**
 * 热讯搜索热搜选项
 */
@Keep
class SearchTopToneBean {
    var stoneList: MutableList<MutableList<SearchTopToneItem>>? = mutableListOf()
}
