package app.startup

import io.reactivex.functions.Consumer
import timber.log.Timber

/** Shared Rx callbacks of the background start-up work (the guide's sync). */
object StartupActions {
    /** Logs the error; the stream still fails, so the caller's await rethrows it. */
    @JvmField
    val LOG_ERROR = Consumer<Throwable> { error -> Timber.e(error, "Program sync failed") }
}
