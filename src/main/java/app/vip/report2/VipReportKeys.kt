/*
 * Holds string constants for VIP popup report events, plus page-parameter items. Each item pairs a
 * view id, turned into a string, with a page name and an action name. registerReportItems hands
 * the five items to StatisticsReporter.addPageParam. The constants are not used by that method.
 */
package app.vip.report2

import app.keyboard.stats.StatisticsReporter
import app.keyboard.stats.component.model.PageParam as ReportItem
import com.velnofen.inputmethod.vip.R

object VipReportKeys {
    // pageName
    const val PAGE_NAME = "HomePage_PopVIP"
    const val PAGE_NAME_ALT = "HomePage_PopVIP"

    const val AGREEMENT = "Agreement"


    const val CLOSE = "Close"

    const val MEMBER_KEY = "wl_member"

    const val WX_EVENT = "HomePage_PopVIP_Wx"
    const val ZFB_EVENT = "HomePage_PopVIP_Zfb"

    const val SHOW_EVENT = "HomePage_PopVIP_Show"

    const val BUY = "Buy"
    const val FREE_GET = "FreeGet"
    const val BUYIN_TYPE = "Buyin"
    const val FREE_VIP_TYPE = "FreeVIP"

    // 注册VIP页 按钮埋点
    private val buyIn = ReportItem(
        R.id.buy_btn.toString(), "HomePage_PopVIP", "Buy"
    )
    // 注册免费领取页 按钮埋点
    private val freeGet = ReportItem(
        R.id.get_free_vip.toString(), "HomePage_FreeVIP", "FreeGet"
    )
    // 注册开通VIP按钮埋点
    private val openVip = ReportItem(
    R.id.open_vip.toString(), "HomePage_FreeVIP", "Buy"

    )
    private val close = ReportItem(
        R.id.free_get_close_btn.toString(), "HomePage_FreeVIP", "Close"
    )
    // 到VIP页的入口埋点
    private val homeVipClick = ReportItem(
        R.id.main_bottom_bar_item_vip.toString(),
        "Navigation_Click",
        "VIP"
    )

    /**
     * Each call passes the same five instances again, so what happens to repeated registrations is
     * up to StatisticsReporter.
     */
    fun registerReportItems() {
        StatisticsReporter.addPageParam(homeVipClick)
        StatisticsReporter.addPageParam(buyIn)
        StatisticsReporter.addPageParam(freeGet)
        StatisticsReporter.addPageParam(openVip)
        StatisticsReporter.addPageParam(close)
    }


}
