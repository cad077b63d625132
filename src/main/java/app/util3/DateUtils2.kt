package app.util3

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formatting in the device's time zone, whole days since a date, and today checks.
 */
object DateUtils2 {

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic fun format(millis: Long, pattern: String): String = format(Date(millis), pattern)
    @JvmStatic fun formatDate(millis: Long, pattern: String): String = format(Date(millis), pattern)
    @JvmStatic fun formatMillis(millis: Long, pattern: String): String = format(Date(millis), pattern)

    /** Whole days from [dateText] (read with [pattern]) to now; 0 when the text can't be read. */
    @JvmStatic
    fun daysSince(dateText: String, pattern: String): Int {
        val date = try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(dateText)
        } catch (e: Exception) {
            null
        } ?: return 0
        return ((System.currentTimeMillis() - date.time) / (24L * 60 * 60 * 1000)).toInt()
    }

    /** The same calendar day as now, in the device's time zone. */
    @JvmStatic
    fun isToday(date: Date): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { time = date }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }
}
