package errors

/** Playback could not be started: the player's failure, shown with its message. */
class PlaybackError(cause: Throwable?) : CodedException(cause)
