/*
 * Builds the visible bottom-tab list from TabRegistry keys, skipping TAB_VIP.
 */
package app.tabs

import app.tabs.BottomTabItem.Companion.TAB_VIP

class TabList private constructor() {
    /**
     * Creates new items on each read. Positions count only the tabs actually added, so home, case,
     * skin and mine get 0 to 3.
     */
    val tabs: List<BottomTabItem>
        get() {
            val list: MutableList<BottomTabItem> = ArrayList()
            for (s in TabRegistry.factory.tabKeys) {
                if (isVisibleTab(s)) {
                    val w: BottomTabItem? = TabRegistry.factory.createTab(s)
                    if (w != null) {
                        w.position = list.size
                        list.add(w)
                    }
                }
            }
            return list
        }

    private fun isVisibleTab(cmd: String): Boolean {
        return TAB_VIP != cmd
    }

    companion object {
        val instance: TabList = TabList()
    }
}
