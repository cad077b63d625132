package app.util.sound

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * Plays the app's raw guide sounds: a sound [times] times over, [delayMs] apart.
 */
object SoundPlayer {
    private val handler = Handler(Looper.getMainLooper())
    private val players = ArrayList<MediaPlayer>()

    /** Older spelling of this player. */
    val AppStatsTracker: SoundPlayer get() = this

    fun play(context: Context, rawRes: Int, times: Int, delayMs: Int) {
        val player = MediaPlayer.create(context.applicationContext, rawRes) ?: return
        players.add(player)
        var left = times
        player.setOnCompletionListener {
            left--
            if (left > 0) {
                handler.postDelayed({ if (players.contains(player)) player.start() }, delayMs.toLong())
            } else {
                players.remove(player)
                player.release()
            }
        }
        player.start()
    }

    fun playSound(context: Context, rawRes: Int, times: Int, delayMs: Int) = play(context, rawRes, times, delayMs)

    fun stopAll() {
        handler.removeCallbacksAndMessages(null)
        players.forEach {
            it.stop()
            it.release()
        }
        players.clear()
    }
}
