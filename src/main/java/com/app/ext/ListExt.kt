package com.app.ext

/** The list, or an empty one for null. */
fun <T> List<T>?.orEmptyList(): List<T> = this ?: emptyList()
