package app.epg

import app.epg.sync.DateRangeLoadCallback
import app.holder.EpgDataSource
import dates.DateFormats
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxSingle
import lv.lmt.straume.common.api.model.content.EpgItem
import org.joda.time.DateTime

/**
 * The guide's programmes from the remote source, as Rx streams for the sync's pipelines. Each
 * range is one request (all pages); a programme is listed when it starts before the range's end
 * and ends after its start.
 */
class EpgDataRepository(@JvmField val remoteDataSource: EpgDataSource) {

    /** All channels' programmes overlapping start..end. */
    fun getResult(start: DateTime, end: DateTime): Observable<List<EpgItem>> =
        rxSingle {
            remoteDataSource.getAllProgramPages(
                DateFormats.formatter.format(end),
                DateFormats.formatter.format(start)
            )
        }.toObservable().doOnNext(DateRangeLoadCallback(start, end))

    /** One channel's programmes overlapping start..end. */
    fun getResult(start: DateTime, end: DateTime, channelId: Int): Observable<List<EpgItem>> =
        rxSingle {
            remoteDataSource.getProgramsForChannel(
                channelId,
                DateFormats.formatter.format(end),
                DateFormats.formatter.format(start)
            )
        }.toObservable().doOnNext(DateRangeLoadCallback(start, end))
}
