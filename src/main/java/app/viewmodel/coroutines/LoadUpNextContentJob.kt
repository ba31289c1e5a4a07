package app.viewmodel.coroutines

import app.ui.helpers.unwrapResult
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.UpNextDialogViewModel

suspend fun loadUpNextContentJob(viewModel: UpNextDialogViewModel, contentId: Int) {
    // The UI model built from the unwrapped content keeps only its title and images.
    val content =
        viewModel.upNextRepository.getContent(contentId).unwrapResult()
    viewModel.upNextContent.setValue(
        ContentUiModel.Builder()
            .withTitle(content.title)
            .withImageList(content.images)
            .build()
    )
}
