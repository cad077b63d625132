/*
 * Mutable skin record; @Keep stops shrinking from removing or renaming its fields.
 */
package com.velnofen.inputmethod.home.skin

import androidx.annotation.Keep

@Keep
class Skin{
    var id: Int = -1
    var index: Int = 0
    var name: String = ""
    var thumb: String = ""
    var zip: String = ""
    var zip_md: String? = ""
}
