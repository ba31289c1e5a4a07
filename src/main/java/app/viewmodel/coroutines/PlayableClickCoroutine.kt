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
        errors.postValue(
            OneShot(
                AccessRightsCheckError(
                    contentModel.id,
                    accessRightsCheckResult
                )
            )
        )
    }
}

/**
 * The player intent for a clicked playable (PlayableClickHelper asks first whether to continue or
 * restart when there is progress); it is posted to intentEvents, whose observer starts it. No
 * intent (the dialog was dismissed) posts nothing.
 */
private suspend fun BaseActivityViewModel.playableClickTask(
    context: Context,
    contentModel: ContentUiModel,
    pageId: String,
    playlistId: Int
) {
    playableClickHelper.createPlayerIntent(context, contentModel, playlistId, pageId)?.let {
        intentEvents.postValue(OneShot(it))
    }
}

/**
 * The coroutine body ClickableItemObserver launches for a live item: the access check, then the
 * player (playableClickCoroutine). The last argument is unused.
 */
class PlayableClickCoroutine(
    private val model: BaseActivityViewModel,
    private val contentModel: ContentUiModel,
    private val context: Context,
    private val pageId: String,
    private val playlistId: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        model.playableClickCoroutine(contentModel, context, pageId, playlistId)
    }
}
