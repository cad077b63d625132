package com.velnofen.ime.setting

/** A keyboard skin the user can pick: its id, name and colours. */
data class SkinSettingBean(
    val id: Int,
    val name: String,
    val keyColor: Int,
    val backgroundColor: Int,
    val vip: Boolean = false
)
