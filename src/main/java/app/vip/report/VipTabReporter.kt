/*
 * Sends a VIP buy-in click with a sub-id, using tabName when none is set. It then clears the
 * sub-id and calls the tracker's immediate activity-log report.
 */
package app.vip.report

import android.text.TextUtils
import app.keyboard.stats.StatisticsReporter as EventTracker

object VipTabReporter {
    private var subactid: String? = ""
    fun reportTabEvent() {
        if (TextUtils.isEmpty(subactid)) {
            subactid = tabName
        }
        EventTracker.reportClick(buyinEventId, subactid)
        // Clearing it here makes a set sub-id apply to one click only.
        subactid = ""
        EventTracker.reportActivityLogImmediately2("Event", "", 0)
    }

    fun getSubactid(): String? {
        return subactid
    }

    fun setSubactid(subactid: String) {
        this.subactid = subactid
    }

    fun resetSubactid(subactid: String?) {
        this.subactid = subactid
    }

    val buyinEventId: String = "VIP_Buyin"
    var tabName: String? = "Tab_VIP"
}
