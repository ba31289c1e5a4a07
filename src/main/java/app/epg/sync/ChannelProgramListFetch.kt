package app.epg.sync

import dates.DateFormats
import timber.log.Timber
import org.joda.time.DateTime

suspend fun TvSync.fetchProgramsForChannel(
    channelDatePair: Triple<DateTime, DateTime, Int>,
    startDate: DateTime,
    endDate: DateTime
) = run {
    // The channel id is the Triple's third element.
    val channelId = channelDatePair.third
    // startDate limits when programs start and endDate when they end, so the log prints endDate
    // first.
    val startsUntilString = DateFormats.formatter.format(startDate)
    val endsAfterString = DateFormats.formatter.format(endDate)
    // Programs ending after endDate and starting before startDate, so the range runs from endDate to startDate
    Timber.d(
        "Getting programs from %s to %s for channel with ID %s",
        endsAfterString,
        startsUntilString,
        channelId
    )
    epgDataRepository.remoteDataSource.getProgramsForChannel(
        channelId,
        startsUntilString,
        endsAfterString
    )
}
