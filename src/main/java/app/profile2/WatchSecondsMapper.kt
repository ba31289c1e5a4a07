package app.profile2

import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.WatchedContentStats

/** The progress of a watch report as a watch-seconds entry; a missing value counts as 0. */
fun WatchedContentStats.toWatchSeconds() =
    ContentWatchSeconds(contentId, contentProgressSeconds ?: 0L, totalProgressSeconds ?: 0L)
