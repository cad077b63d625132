package com.velnofen.lovechat.bean

import androidx.annotation.Keep

/**
 * 榜单列表选项
 * @property list 分类选项列表
 */
@Keep
class SearchTopListBean {
    /**
     * The type allows null despite the empty default, so callers must null-check.
     */
    var list: MutableList<SearchTopToneItem>? = mutableListOf()
}
