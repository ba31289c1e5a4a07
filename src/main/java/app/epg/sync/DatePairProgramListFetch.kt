/*
 * Formats both bounds with the shared formatter, logs them and requests every page of programs in
 * that window, with no channel filter.
 */
package app.epg.sync

import dates.DateFormats
import timber.log.Timber
import org.joda.time.DateTime

suspend fun TvSync.fetchProgramsForDatePair(
    startDate: DateTime,
    endDate: DateTime
) = run {
    // startDate fills the starts-until bound and endDate the ends-after bound.
    val startsUntilString = DateFormats.formatter.format(startDate)
    val endsAfterString = DateFormats.formatter.format(endDate)
    Timber.d(
        "Getting programs from %s to %s",
        endsAfterString,
        startsUntilString
    )
    epgDataRepository.remoteDataSource.getAllProgramPages(
        startsUntilString,
        endsAfterString
    )
}
