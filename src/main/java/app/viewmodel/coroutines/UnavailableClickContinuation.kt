/*
 * Handles a click on a program whose channel is unavailable. When skipCheckAndStartPlayback is
 * true, the access check is skipped, and the channel is reported unavailable only if
 * startPlaybackAnyway is also true. Otherwise the channel's access rights are checked: any status
 * other than NO_ERRORS posts an AccessRightsCheckError, while NO_ERRORS only logs a debug message.
 */
package app.viewmodel.coroutines

import timber.log.Timber
import app.util2.OneShot
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.model.AccessRightsCheckResult
import lv.lmt.straume.viewmodel.ProgramClickViewModel

suspend fun ProgramClickViewModel.processUnavailableProgramClick(skipCheckAndStartPlayback: Boolean, channel: TvChannel, startPlaybackAnyway: Boolean) {
    if (skipCheckAndStartPlayback) {
        if (startPlaybackAnyway) {
            if (skipCheckAndStartPlayback) {
                notifyChannelUnavailable(channel.id, null)
            }
        }
        return
    }
    val accessRightsCheckResult = contentAccessChecker.checkAccessRights(channel.accessRights, "EpgItem")
    if (accessRightsCheckResult.status != AccessRightsCheckResult.Status.NO_ERRORS) {
        val error = AccessRightsCheckError(channel.id, accessRightsCheckResult)
        errors.postValue(OneShot(error))
    } else {
        Timber.d("Not available channel has no missing access rights! Please investigate how can this happen! Channel ID ${channel.id}")
    }
}
