/*
 * Holds a single read-only token string, empty by default, kept from shrinking.
 */
package com.velnofen.inputmethod.user.login

import androidx.annotation.Keep

@Keep
class OneKeyLoginBean {
    val token: String = ""
}
