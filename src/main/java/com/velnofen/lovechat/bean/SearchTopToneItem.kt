package com.velnofen.lovechat.bean

import androidx.annotation.Keep

/**
 * 热讯搜索榜单内容选项
 * @param  title 名称
 * @param  icon 图片
 * @param  isSelected 是否选中
 */
@Keep
class SearchTopToneItem(var title: String, var icon: Int, var isSelected: Boolean = false)
