package lv.lmt.straume.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.defaults.OptionalArgs
import app.content2.ContentRepository
import content.TvSubscriptionRepository
import app.playback.DispatcherProvider
import app.favorites.ProfileStore
import app.favorites.SelectedChannelStore
import app.launch.IntentUriParser
import kotlinx.coroutines.launch
import lv.lmt.straume.model.ui.ProfileUiModel
import mapper.toProfileUiModel
import profile.ProfileWatchReporter
import profiles.ProfileCache
import app.profile.ProfileDataSource
import app.profile.ResettableState
import app.usecase.GetCachedChannelUseCase
import app.util2.OneShot
import viewmodel.BaseViewModel

class ChosenProfileViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val intentUriParser: IntentUriParser,
    private val tvSubscriptionRepository: TvSubscriptionRepository,
    private val contentRepository: ContentRepository,
    private val getCachedChannelUseCase: GetCachedChannelUseCase,
    private val selectedChannelStore: SelectedChannelStore,
    private val selectedChannelStoreBackup: SelectedChannelStore,
    private val profileStore: ProfileStore,
    private val profileCache: ProfileCache,
    private val profileDataSource: ProfileDataSource,
    private val optionalArgs: OptionalArgs,
    private val profileWatchReporter: ProfileWatchReporter,
    private val resettableState: ResettableState
) : BaseViewModel() {

    private val _profilesData = MutableLiveData<List<ProfileUiModel>>()
    val profiles: LiveData<List<ProfileUiModel>> get() = _profilesData

    private val _loadingData = MutableLiveData<OneShot<Boolean>>()

    private val _intentData = MutableLiveData<OneShot<Intent>>()

    fun loadProfiles() {
        // Set before launching, so it is already true while the background work runs.
        loading.setValue(true)
        // Runs on the default dispatcher, off the calling thread.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher + coroutineErrorHandler) {
            val profilesList = profileDataSource
                .invoke()
                .map { it.toProfileUiModel() }
            // Reached only after every profile is mapped. If the data source or the mapping
            // throws, neither this nor the next update runs, and loading is not reset here.
            loading.setValue(false)
            _profilesData.setValue(profilesList)
        }
    }
}
