/*
 * Empty class with no fields, marked @Keep so code shrinking keeps it and its name.
 */
package com.velnofen.inputmethod.user.event

import androidx.annotation.Keep

@Keep
class ToneChangeEvent
