package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.ApiErrorHandler
import app.playback.DispatcherProvider
import kotlinx.coroutines.launch
import timber.log.Timber
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.model.ui.InterestUiModel
import lv.lmt.straume.model.ui.InterestsListUiModel
import app.content2.InterestsRepository
import app.content2.ProfileRepository
import viewmodel.BaseViewModel

/**
 * View Model for Interests screen
 *
 * @param interestsDataRepository Interests repository
 * @param profileRepository User's profile repository
 * @param dispatcherProvider Provider of coroutine dispatchers
 */
class InterestsViewModel(
    private val interestsDataRepository: InterestsRepository,
    internal val profileRepository: ProfileRepository,
    internal val dispatcherProvider: DispatcherProvider
) : BaseViewModel() {
    /** Where the interests come from, with the API's answer (the interests repository's source). */
    internal val interestsRepository get() = interestsDataRepository.interestsDataRepository

    @JvmField internal val interestsListData = MutableLiveData<InterestsListUiModel>()
    @JvmField val interests = interestsListData as LiveData<InterestsListUiModel>


    init {
        loading.postValue(true)

        // The interests are refreshed before they are read, so the list built below comes from the
        // refreshed data.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            interestsDataRepository.refreshInterests()

            interestsDataRepository.getInterests().let {
                val preferences = profileRepository.getProfilePreferences()
                val interestsUiModel = InterestsListUiModel().apply {
                    // Each interest keeps its id; it is checked when the active profile has
                    // selected it (the API marks it selected).
                    interestUiModelUiModelList = it.map { interest ->
                        InterestUiModel(
                            id = interest.id,
                            title = interest.title,
                            selected = interest.selected
                        )
                    }

                    notificationsEnabled = preferences?.interestsNotifications ?: false
                }

                // postValue is used because this runs on the default dispatcher, not the main
                // thread.
                interestsListData.postValue(interestsUiModel)
                loading.postValue(false)
            }
        }
    }

    /**
     * Build temporary model with unaltered interests from `interests` var
     */
    fun buildUiModel(): InterestsListUiModel {
        // Returns notifications off and an empty list while no interests have been loaded yet.
        val temp = InterestsListUiModel()
        temp.notificationsEnabled = interests.value?.notificationsEnabled ?: false
        // Each item is rebuilt as a new InterestUiModel, so later edits go to these copies rather
        // than to the published items.
        temp.interestUiModelUiModelList = interests.value?.interestUiModelUiModelList
            ?.map { InterestUiModel(it.id, it.title, selected = it.selected, image = it.image) }
            ?: emptyList()
        return temp
    }

    /**
     * Save the selected interests together with the notification preference
     *
     * @param notificationPref State
     * @param interestList Interests, of which only the selected ones are saved
     * @param onError Called when saving fails
     */
    fun saveInterests(
        notificationPref: Boolean,
        interestList: List<InterestUiModel>,
        onError: (StraumeApiError) -> Unit
    ) {
        // This handler is local to this call. On failure it clears loading and calls this call's
        // onError.
        val coroutineErrorHandler = ApiErrorHandler { e ->
            Timber.e("Failed saving interests: $e")
            loading.postValue(false)
            onError(e)
        }

        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            // Only the ids of selected items are sent. If nothing is selected, an empty list is
            // saved.
            interestsDataRepository.saveInterests(notificationPref, interestList.filter { it.selected }.map { it.id })
        }
    }
}
