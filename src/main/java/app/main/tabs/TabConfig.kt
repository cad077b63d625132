/*
 * Holds the five tab name keys in a shared companion array.
 */
package app.main.tabs

class TabConfig {
    companion object {
        val tabNames = arrayOf(
            "tab_chat",
            "tab_skin",
            "tab_vip",
            "tab_welfare",
            "tab_mine")
    }
}
