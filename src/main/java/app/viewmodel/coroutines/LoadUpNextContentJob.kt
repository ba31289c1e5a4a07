/*
 * Fetches the up-next content by id and posts a UI model that holds only its title and images. The
 * class wraps this as a coroutine body for launchers that pass a completion argument.
 */
package app.viewmodel.coroutines

import app.ui.helpers.unwrapResult
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.UpNextDialogViewModel

suspend fun loadUpNextContentJob(viewModel: UpNextDialogViewModel, contentId: Int) {
    val content =
        viewModel.upNextRepository.invoke(contentId).unwrapResult()
    // postValue lets this run off the main thread.
    viewModel.upNextContent.postValue(
        ContentUiModel.Builder()
            .withTitle(content.title)
            .withImageList(content.images)
            .build()
    )
}

// UpNextDialog launches the load as the coroutine body (the last argument is unused).
class LoadUpNextContentJob(
    private val viewModel: UpNextDialogViewModel,
    private val contentId: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion is dropped, because the coroutine launcher supplies its own.
     */
    constructor(viewModel: UpNextDialogViewModel, contentId: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, contentId)

    override suspend fun invoke(scope: CoroutineScope) = loadUpNextContentJob(viewModel, contentId)
}
