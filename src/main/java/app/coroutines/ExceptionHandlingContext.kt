package app.coroutines

import app.playback.LoggingExceptionHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher plus a handler that logs a failure with the given message. */
fun exceptionHandlingContext(message: String, dispatcher: CoroutineDispatcher): CoroutineContext =
    dispatcher + LoggingExceptionHandler(message, null, 2)
