package report

import io.reactivex.functions.Consumer
import timber.log.Timber

/** Logs a failed connectivity check. */
object ErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "Connectivity check failed")
    }
}
