package app.viewmodel.coroutines

import kotlin.random.Random
import lv.lmt.straume.model.ui.ImageUI
import lv.lmt.straume.viewmodel.ProfileViewModel

/**
 * Body of the loadDefaultImage coroutine of [ProfileViewModel].
 */

class LoadDefaultImageCoroutine(private val model: ProfileViewModel) {
  suspend fun invoke() {
    // random() throws NoSuchElementException if profileImages is empty.
    val settings = model.settingsRepository.getSettings()
    // Picks one of the profile images at random as the default
    val randomImage = settings.profileImages.random(Random.Default)
    model.mutableProfileImage.postValue(ImageUI(randomImage.id, randomImage.fullPath))
  }
}
