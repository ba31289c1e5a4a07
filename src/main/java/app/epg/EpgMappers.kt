package app.epg

import io.reactivex.Observable
import io.reactivex.functions.Function
import lv.lmt.straume.common.api.model.content.EpgItem
import org.joda.time.DateTime
import timber.log.Timber

/** Shared Rx steps of the guide's sync (TvSync). */
object EpgMappers {
    /**
     * After the first-sync wipe (its result, the deleted count, is ignored): the hourly ranges
     * from 192 hours before the current hour to 192 hours after it, oldest first.
     */
    @JvmField
    val FIRST_SYNC_RANGE = Function<Any, Observable<Pair<DateTime, DateTime>>> {
        val now = DateTime().hourOfDay().roundFloorCopy()
        val end = now.plusHours(192)
        Observable.create { emitter ->
            var current = now.minusHours(192)
            while (current.isBefore(end)) {
                if (!emitter.isDisposed) emitter.onNext(current to current.plusHours(1))
                current = current.plusHours(1)
            }
            emitter.onComplete()
        }
    }

    /** A failed or timed-out channel fetch is logged and yields no programmes. */
    @JvmField
    val EMPTY_ON_ERROR = Function<Throwable, List<EpgItem>> { error ->
        Timber.e(error, "Failed to load programs for channel")
        emptyList()
    }
}
