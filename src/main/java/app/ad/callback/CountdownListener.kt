/*
 * Receives countdown ticks as a count of seconds.
 */
package app.ad.callback

interface CountdownListener {
    fun onCountdown(second: Long)
}
