package app.viewmodel.coroutines

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.util2.OneShot
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.BaseActivityViewModel

internal suspend fun BaseActivityViewModel.playableClickCoroutine(
    contentModel: ContentUiModel,
    context: Context,
    traceId: String,
    index: Int
) {
    val accessRightsCheckResult = contentRepository.checkAccessRights(contentModel.accessRights, contentModel.type)

    if (!accessRightsCheckResult.hasRestrictions()) {
        // The task runs in its own coroutine on the io dispatcher, so this function returns
        // without waiting; failures go to exceptionHandler.
        viewModelScope.launch(dispatchers.io() + exceptionHandler) {
            playableClickTask(context, contentModel, traceId, index)
        }
    } else {
        // Any restriction blocks playback, and the check result is reported with the content id
        // instead.
        errors.setValue(
            OneShot(
                AccessRightsCheckError(
                    contentModel.id,
                    accessRightsCheckResult
                )
            )
        )
    }
}
