/*
 * View visibility helpers: applyVersionControl does nothing, the two flags are constant, and
 * setControlVisibility assigns visibility, INVISIBLE by default.
 */
@file:JvmName("ViewControlKt")

package app.config.model

import android.view.View

/**
 * 目前不做任何处理
 */
fun <T : View> T.applyVersionControl(visibility: Int = View.INVISIBLE) {
}

fun isLegacyControl() = false

fun isModernControl() = true

fun <T : View> T.setControlVisibility(visibility: Int = View.INVISIBLE) {
    this.visibility = visibility
}
