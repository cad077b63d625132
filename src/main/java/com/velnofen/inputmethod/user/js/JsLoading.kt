package com.velnofen.inputmethod.user.js

/**
 * A host of a JS page that can show its loading, error and loaded states.
 */
interface JsLoading {
    fun showLoading()
    fun showError()
    fun hideLoading()
}
