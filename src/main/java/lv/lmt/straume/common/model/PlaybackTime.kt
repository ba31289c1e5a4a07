package lv.lmt.straume.common.model

/**
 * Data class representing playback time.
 *
 * @property seconds The current playback position in seconds.
 * @property startSeconds The start time of the playback in seconds.
 * */
data class PlaybackTime(val seconds: Long, val startSeconds: Long)
