/*
 * Requests programs changed after a given moment, passing that moment as a formatter-built string
 * and logging it first.
 */
package app.epg.sync

import dates.DateFormats
import timber.log.Timber
import org.joda.time.DateTime

suspend fun TvSync.fetchUpdatedPrograms(
    sinceDate: DateTime
) = run {
    val updatedAfterString = DateFormats.formatter.format(sinceDate)
    Timber.d(
        "Getting programs updated after %s",
        updatedAfterString
    )
    epgDataRepository.remoteDataSource.getProgramsUpdatedAfter(
        updatedAfterString
    )
}
