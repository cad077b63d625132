package com.velnofen.ad.dialog

import android.app.Dialog
import java.lang.ref.WeakReference

/** Keeps popup dialogs from stacking: a new one may show only while no other is showing. */
object DialogPriorityUtil {
    private val shown = ArrayList<WeakReference<Dialog>>()

    fun onShow(dialog: Dialog) {
        shown.add(WeakReference(dialog))
    }

    object Checker {
        fun canShow(): Boolean {
            shown.removeAll { it.get()?.isShowing != true }
            return shown.isEmpty()
        }
    }
}
