/*
 * Click handler for the cancel text that closes the search activity, behind the same throttle
 * check as the clear icon.
 */
package com.velnofen.lovechat.activity

import android.view.View
import android.widget.Checkable

import app.common.view.click.ClickThrottle
import app.keyboard.util.ViewClickHelper
import app.keyboard.stats.report.event.click.AnalyticsRegistry

class FinishClickListener(
    private val view: View,
    private val delayMillis: Long,
    private val activity: LoveSearchActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val nowMillis = System.currentTimeMillis()

        // Passes when the throttle value for this view exceeds delayMillis or the view is
        // Checkable; otherwise the tap is ignored and not tracked.
        if (ClickThrottle.getLastClickTime(
                view,
                nowMillis
            ) > delayMillis || view is Checkable
        ) {


            ViewClickHelper.recordClick(view, nowMillis)

            activity.finish()

            AnalyticsRegistry.trackClick(v)
        }
    }
}
