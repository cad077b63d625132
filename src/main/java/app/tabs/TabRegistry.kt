/*
 * Maps tab keys to configured BottomTabItem instances and holds the key order used to build the
 * bottom bar.
 */
package app.tabs

import app.tabs.BottomTabItem.Companion.TAB_CASE
import app.tabs.BottomTabItem.Companion.TAB_HOME
import app.tabs.BottomTabItem.Companion.TAB_MINE
import app.tabs.BottomTabItem.Companion.TAB_SKIN
import app.tabs.BottomTabItem.Companion.TAB_VIP
import com.syvadex.lovechat.R

class TabRegistry {
    class TabFactory {
        /**
         * Each known key yields a new item with its title, selector icon and tabKey set. Any other
         * key returns null, which TabList skips.
         */
        fun createTab(cmd: String): BottomTabItem? {
            var w: BottomTabItem? = null
            when (cmd) {
                TAB_HOME -> {
                    w = BottomTabItem()
                    w.title = "秘籍"
                    w.topDrawable = R.drawable.selector_bottom_home_icon
                    w.tabKey = cmd
                    return w
                }
                TAB_CASE -> {
                    w = BottomTabItem()
                    w.title = "案例"
                    w.topDrawable = R.drawable.selector_bottom_case_icon
                    w.tabKey = cmd
                    return w
                }
                TAB_VIP -> {
                    w = BottomTabItem()
                    w.title = "会员"
                    w.topDrawable = R.drawable.selector_bottom_vip_icon
                    w.tabKey = cmd
                    return w
                }
                TAB_SKIN -> {
                    w = BottomTabItem()
                    w.title = "皮肤"
                    w.topDrawable = R.drawable.selector_bottom_skin_icon
                    w.tabKey = cmd
                    return w
                }
                TAB_MINE -> {
                    w = BottomTabItem()
                    w.title = "我的"
                    w.topDrawable = R.drawable.selector_bottom_mine_icon
                    w.tabKey = cmd
                    return w
                }
                else -> w = null
            }
            return w
        }

        /**
         * Returns the shared array itself, not a copy, so writing into it changes the order for
         * every later caller.
         */
        val tabKeys: Array<String>
            get() = TAB_KEYS
    }

    companion object {
        val factory: TabFactory = TabFactory()
        /**
         * Order here is the bar order. Entries must equal the BottomTabItem constants, since
         * createTab matches by string. TAB_VIP is listed here but filtered out by TabList.
         */
        private val TAB_KEYS = arrayOf(
            "tab_home",
            "tab_case",
            "tab_vip",
            "tab_skin",
            "tab_mine"
        )
    }
}
