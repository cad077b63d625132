package com.velnofen.ime.setting

/**
 * One read-aloud switch, stored under [key].
 */
class AccessbilitySettingBean(val key: String = "", var switchState: Boolean = false)
