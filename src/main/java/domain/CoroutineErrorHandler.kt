package domain

import app.playback.LoggingExceptionHandler

/**
 * The app's coroutine exception handler with its log message, and optionally a callback that
 * gets the exception.
 */
class CoroutineErrorHandler(
    message: String,
    onError: ((Throwable) -> Unit)? = null,
) : LoggingExceptionHandler(message, onError)
