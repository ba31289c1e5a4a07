package app.rx

import io.reactivex.functions.Function
import lv.lmt.straume.common.api.model.content.EpgItem
import timber.log.Timber

/** Fallbacks of the guide's Rx streams. */
object EpgFallback {
    /** A failed or timed-out programme fetch is logged and yields no programmes. */
    @JvmField
    val EMPTY = Function<Throwable, List<EpgItem>> { error ->
        Timber.e(error, "Failed to load programs")
        emptyList()
    }
}
