package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.model.ui.ImageUI
import lv.lmt.straume.model.ui.ProfileImagePickerUiModel
import lv.lmt.straume.viewmodel.ProfileViewModel

class ProfileImagesLoad(
    private val viewModel: ProfileViewModel
) : suspend (CoroutineScope) -> Unit {
    // ChooseImageDialog launches it as the coroutine body (the second argument is unused).
    constructor(viewModel: ProfileViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val images = viewModel.settingsRepository.getSettings().profileImages
            .map { ImageUI(it.id, it.fullPath) }

        // Index of the currently selected image, or -1 when none matches
        val selectedIndex = images.indexOfFirst { it.id == viewModel.selectedImage.value?.id }
        // With image ids [3, 7, 9] and selected id 7, the index is 1. It is -1 when nothing
        // matches.
        viewModel.imagePicker.postValue(ProfileImagePickerUiModel(images, selectedIndex))
    }

}
