package app.base.text

class StringUtils {
    object ClickThrottle {
        /** The index of the list's first entry there is (not null), -1 when there is none. */
        @Suppress("UNUSED_PARAMETER")
        fun findIndex(list: List<*>?, from: Any?, step: Int, to: Any?, count: Int): Int =
            list?.indexOfFirst { it != null } ?: -1
    }
}
