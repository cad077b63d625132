package com.velnofen.ime.setting

/**
 * A voice-input language: the name shown and its recogniser code.
 */
data class LanguageBean(val name: String = "", val code: String = "")
