package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.VerticalGridViewModel

suspend fun refreshContentData(viewModel: VerticalGridViewModel) {
    // With no content yet, it returns and leaves the value null.
    viewModel.mutableContent.value = viewModel.mutableContent.value?.map {
        viewModel.settingsRepository.getAccessStatus(it)
    } ?: return
}
