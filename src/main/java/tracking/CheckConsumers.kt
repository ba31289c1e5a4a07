package tracking

import io.reactivex.functions.Consumer
import org.joda.time.DateTime
import timber.log.Timber

/** Logs the result of a connectivity check and how long it took since the change was seen. */
class CheckTimeConsumer(private val reportedAt: DateTime, private val check: Int) : Consumer<Boolean> {
    override fun accept(connected: Boolean) {
        Timber.d(
            "Connectivity check %d: connected=%s after %d ms",
            check, connected, DateTime.now().millis - reportedAt.millis
        )
    }
}

/** Logs the result of a later connectivity check. */
object ResultConsumer : Consumer<Boolean> {
    override fun accept(connected: Boolean) {
        Timber.d("Connectivity check: connected=%s", connected)
    }
}
