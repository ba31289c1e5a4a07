package app.tracker

import android.os.SystemClock
import lv.lmt.straume.common.model.PlaybackTime

/**
 * Counts how long the current content has really been played: the clock runs between start and
 * pause (or stop). totalTime is the position, in seconds, the playback started from (the stored
 * progress), and is reported with the played time.
 */
class PlaybackTimeTracker {
    var totalTime: Long = 0L

    private var startedAtMillis: Long? = null
    private var playedMillis: Long = 0L

    fun start() {
        if (startedAtMillis == null) {
            startedAtMillis = SystemClock.elapsedRealtime()
        }
    }

    fun pause() {
        startedAtMillis?.let { playedMillis += SystemClock.elapsedRealtime() - it }
        startedAtMillis = null
    }

    fun stop() {
        pause()
    }

    fun reset() {
        startedAtMillis = null
        playedMillis = 0L
    }

    /** The seconds played so far, and the position they started from; the clock keeps running. */
    fun getPlaybackTime(): PlaybackTime {
        val running = startedAtMillis?.let { SystemClock.elapsedRealtime() - it } ?: 0L
        return PlaybackTime((playedMillis + running) / 1000, totalTime)
    }

    /** The same as getPlaybackTime, then the count starts again from zero. */
    fun takePlaybackTime(): PlaybackTime {
        val running = startedAtMillis != null
        val time = getPlaybackTime()
        reset()
        if (running) start()
        return time
    }
}
