package com.velnofen.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Status bar height and a transparent status bar with light or dark icons.
 */
object StatusBarUtil {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Draws the window under a transparent status bar. */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** A transparent status bar over the activity, with dark icons when [darkIcons]; [style] is the callers' style code and picks nothing more here. */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity, style: Int, darkIcons: Boolean) {
        setupWindow(activity.window)
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (darkIcons) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
