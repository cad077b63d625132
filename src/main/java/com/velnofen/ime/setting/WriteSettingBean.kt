package com.velnofen.ime.setting

/**
 * The keyboard's input settings: handwriting stroke width (0..4) and speed (0..100), candidate word
 * size (0..3), voice-input language, read-aloud voice and speed.
 */
class WriteSettingBean {
    var lineWidth: Int = 1
    var speed: Int = 50
    var candidateSize: Int = 1
    var language: LanguageBean = LanguageBean("普通话", "zh_cn")
    var voice: Int = 1
    var voiceSpeed: Int = 50
    var vipSkin: Boolean = false
}
