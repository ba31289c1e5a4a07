package profile

import lv.lmt.straume.common.model.PlaybackTime

// The reporter interfaces keep their behaviour in their DefaultImpls; these are the calls the
// content managers and the player's view model make on them.

/** Saves the time played of a content; isAbort when the playback was left before its end. */
operator fun PlaybackTimeReporterApi.invoke(id: Int, playbackTime: PlaybackTime, isAbort: Boolean) =
    PlaybackTimeReporterApi.DefaultImpls.`reportPlaybackTime$default`(this, id, playbackTime, isAbort, -1, 0, null)

fun PlaybackTimeReporterApi.sendFinishedWatchingContentDetails(id: Int, playerPosition: PlaybackTime, isAbort: Boolean) =
    invoke(id, playerPosition, isAbort)

/** Saves the watch progress (seconds of totalSeconds) of a content. */
operator fun ProfileRecordApi.invoke(id: Int, seconds: Long, totalSeconds: Long?) =
    updateProgress(id, seconds, totalSeconds)

fun ProfileRecordApi.updateProgress(
    id: Int,
    seconds: Long,
    totalSeconds: Long?,
    isProgram: Boolean = false,
    channelId: Int? = null,
) = ProfileRecordApi.DefaultImpls.`reportRecord$default`(this, id, seconds, totalSeconds, isProgram, channelId ?: -1, 0, null)

/** Reports that watching a content (a programme: with its channel) has started. */
fun ProfileWatchReporterApi.startWatching(id: Int, channelId: Int? = null) =
    ProfileWatchReporterApi.DefaultImpls.`reportWatchedSeconds$default`(this, id, channelId, null, 0, null)

/** The stored watch progress of a content. */
suspend operator fun GetContentProgressUseCase.invoke(contentId: Int) = getWatchSeconds(contentId)
