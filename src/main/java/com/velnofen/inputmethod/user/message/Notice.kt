/*
 * Mutable notice with numeric id and index, and empty title and content.
 */
package com.velnofen.inputmethod.user.message

import androidx.annotation.Keep

@Keep
class Notice {
  var id = 0
  var index = 0
  var title = ""
  var content = ""

}
