package app.contentmanager

import lv.lmt.straume.common.model.PlaybackTime
import profile.PlaybackTimeReporterApi
import profile.ProfileWatchReporterApi
import profile.sendFinishedWatchingContentDetails
import profile.startWatching

/** The time played of a programme that went off air is saved (it ended, it was not left). */
fun sendFinishedWatching(sendFinishedWatchingContentUseCase: PlaybackTimeReporterApi, id: Int, playbackTime: PlaybackTime) =
    sendFinishedWatchingContentUseCase.sendFinishedWatchingContentDetails(id, playbackTime, false)

/** Watching the programme that went on air on the channel is reported. */
fun sendStartWatching(sendStartWatchingContentUseCase: ProfileWatchReporterApi, id: Int, channelId: Int) =
    sendStartWatchingContentUseCase.startWatching(id, channelId)
