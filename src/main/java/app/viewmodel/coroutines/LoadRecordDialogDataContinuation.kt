/*
 * Loads a program and its channel at the same time, then builds the record dialog state from them
 * and the saved watch progress. The view model's currentProgram, currentChannel and
 * showRecordOptions are set first, then the dialog model is posted, and loading is cleared last. A
 * null program or channel throws ProfileSaveException before any of this state is written.
 */
package app.viewmodel.coroutines

import errors.ProfileSaveException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.RecordDialogUiModel
import lv.lmt.straume.viewmodel.RecordDialogViewModel
import app.coroutines.context.IntentUtils
import util.getProgressFraction

suspend fun RecordDialogViewModel.loadRecordDialogDataContinuation(
    isMultiPlanningInfo: Boolean,
    epgItemId: Int,
    epgItemChannelId: Int,
) {
    // coroutineScope makes both async lookups its children, so if one fails the other is cancelled
    // and the exception reaches the caller.
    coroutineScope {
        val programDeferred = async { programLocalRepository.getProgramById(epgItemId) }
        val channelDeferred = async { recordingMapper.get(epgItemChannelId) }

        // Both results are awaited before any field is assigned, so a missing program or channel
        // leaves the earlier dialog state unchanged.
        val programs = programDeferred.await() ?: throw ProfileSaveException("Error! Program by id should not be null!")
        val channel = channelDeferred.await() ?: throw ProfileSaveException("Error! Channel by id should not be null!")

        val uiModel = ContentUiModel
            .Builder()
            .withContent(programs)
            .withFallbackImages(channel.images)
            .withEpgBadge(IntentUtils.createEpgBadge(programs.startTime, programs.endTime))
            .build()
        currentProgram = programs
        currentChannel = channel
        showRecordOptions = isMultiPlanningInfo

        val lastWatchSeconds = watchProgressStore.getWatchSeconds(programs.id)
        val timeLeft = contentWatchSecondsSource.getProgressFraction(programs)
        // isWatched comes from the helper's range check on the stored seconds against the total
        // seconds, not from the fraction computed above.
        val isWatched = contentProgressHelper.isInRange(lastWatchSeconds.seconds, lastWatchSeconds.totalSeconds)

        // isMultiPlanningInfo is used twice, as showRecordOptions and as hasArchive, and
        // saveSeconds is the stored seconds cut down to an Int.
        val recordDialogUiModel = RecordDialogUiModel(
            title = programs.title.orEmpty(),
            progressPercent = timeLeft,
            isWatched = isWatched,
            backgroundImageUrl = uiModel.getContentTypeDependentImage(Section.Layout.HORIZONTAL)?.fullPath.orEmpty(),
            channelName = channel.title,
            buttonList = buildDialogButtons(
                isWatched = isWatched,
                saveSeconds = lastWatchSeconds.seconds.toInt(),
                hasArchive = isMultiPlanningInfo,
            ),
            epgBadge = uiModel.epgBadge,
        )
        // postValue allows the update to come from a background thread; the dialog model is queued
        // before loading turns false.
        uiState.postValue(recordDialogUiModel)
        loading.postValue(false)
    }
}
