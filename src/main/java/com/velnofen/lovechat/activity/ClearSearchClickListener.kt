/*
 * Click handler for the search box's clear icon that puts the screen back in its start state: the
 * tone banner and hot tags are shown, the result tabs are hidden and the input is emptied.
 */
package com.velnofen.lovechat.activity

import android.view.View
import android.widget.Checkable

import app.common.view.click.ClickThrottle
import app.keyboard.util.ViewClickHelper
import app.keyboard.stats.report.event.click.AnalyticsRegistry

class ClearSearchClickListener(
    private val view: View,
    private val delayMillis: Long,
    private val activity: LoveSearchActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val nowMillis = System.currentTimeMillis()

        // Runs only when the ClickThrottle value for this view at nowMillis exceeds delayMillis,
        // or always for a Checkable view. The check uses the constructor's view, not the clicked
        // one.
        if (ClickThrottle.getLastClickTime(
                view,
                nowMillis
            ) > delayMillis || view is Checkable
        ) {


            ViewClickHelper.recordClick(view, nowMillis)


            val binding = activity.binding

            binding?.voiceToneLayout?.visibility = View.VISIBLE
            binding?.hotSearchKeyLayout?.visibility = View.VISIBLE

            binding?.tabLayout?.visibility = View.GONE
            binding?.viewPager?.visibility = View.GONE

            // Emptying the text fires the activity's TextWatcher, which hides the clear icon
            // again.
            binding?.inputEdit?.setText("")

            AnalyticsRegistry.trackClick(v)
        }
    }
}
