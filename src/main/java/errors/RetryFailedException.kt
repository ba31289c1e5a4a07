package errors

import playererror.PlayerException

/** Every reconnect attempt after a player failure has failed; the cause is that failure. */
class RetryFailedException(cause: PlayerException) : Exception("Retrying playback failed", cause)
