package retry

import android.os.Handler
import android.os.Looper
import errors.ThrowableError
import exceptions.NoInternet
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicInteger

/** Shows the "no internet" error on the main thread, where dialogs are shown. */
private fun showNoInternet(callback: Consumer<Any>, cause: Throwable) {
    Handler(Looper.getMainLooper()).post { callback.accept(ThrowableError(cause)) }
}

/**
 * The first connectivity check of the process: counts the check and, when the back end can't be
 * reached and the screen wants the check, shows the "no internet" error.
 */
class FirstCheckMapper(
    private val count: AtomicInteger,
    private val isHome: Boolean,
    private val callback: Consumer<Any>
) : Function<Boolean, Boolean> {
    override fun apply(connected: Boolean): Boolean {
        count.incrementAndGet()
        if (!connected && isHome) {
            showNoInternet(callback, NoInternet("No internet connection"))
        }
        return connected
    }
}

/** A later connectivity check: counts it, and fails with NoInternet when the back end can't be reached. */
class RetryCountMapper(
    private val count: AtomicInteger,
    private val retries: Int
) : Function<Boolean, Boolean> {
    override fun apply(connected: Boolean): Boolean {
        count.incrementAndGet()
        if (!connected) {
            throw NoInternet("No internet connection after ${count.get() + retries} checks")
        }
        return connected
    }
}

/** A failed later check: shows the "no internet" error when the screen wants the check. */
class CheckErrorHandler(
    private val isHome: Boolean,
    private val callback: Consumer<Any>
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (isHome) {
            showNoInternet(callback, error)
        }
    }
}
