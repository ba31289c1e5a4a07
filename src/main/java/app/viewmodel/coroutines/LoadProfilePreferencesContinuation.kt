/*
 * Loads profile preferences and then the interests list, and publishes a list UI model with the
 * notification flag and the interests. Preferences are read in the caller's coroutine. Interests
 * are fetched in a new coroutine on the IO dispatcher, so run returns before the list is
 * published.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lv.lmt.straume.model.ui.InterestUiModel
import lv.lmt.straume.model.ui.InterestsListUiModel
import lv.lmt.straume.viewmodel.InterestsViewModel

class LoadProfilePreferencesContinuation(
    private val viewModel: InterestsViewModel
) {
    suspend fun run() {
        val profilePreferences = viewModel.profileRepository.getProfilePreferences()
        viewModel.loading.value = false
        // A missing preferences object counts as notifications off.
        val notificationsEnabled = profilePreferences?.interestsNotifications ?: false
        // Loading is cleared and then set again, so it stays true until the interests request
        // returns.
        viewModel.loading.value = true
        viewModel.viewModelScope.launch(
            viewModel.dispatcherProvider.io() +
                viewModel.coroutineErrorHandler
        ) {
            val interestsResponseBean = viewModel.interestsRepository.getInterests()
            // postValue is used because this block runs on the IO dispatcher.
            viewModel.loading.postValue(false)
            val interestsListUiModel = InterestsListUiModel()
            interestsListUiModel.notificationsEnabled = notificationsEnabled
            // Each response item maps to one UI item that keeps its id, title, selected flag and
            // tvImage.
            interestsListUiModel.interestUiModelUiModelList = interestsResponseBean.data.map {
                InterestUiModel(it.id, it.title, selected = it.selected, tvImage = it.tvImage)
            }
            viewModel.interestsListData.postValue(interestsListUiModel)
        }
    }
}
