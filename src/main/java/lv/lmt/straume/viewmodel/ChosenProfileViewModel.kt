/*
 * Loads the profiles for the profile chooser and publishes them as live data, alongside one-shot
 * selection and intent events. loadProfiles raises the loading flag, reads every profile from the
 * data source, maps each to a UI model, then clears the flag and posts the list. The selection and
 * intent events each have one backing field read under two names: a mutable one for posting and a
 * read-only one for observing. Nothing in this class posts to those two events itself.
 */
package lv.lmt.straume.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.defaults.OptionalArgs
import app.content2.ContentRepository
import app.content2.TvSubscriptionRepository
import app.playback.DispatcherProvider
import app.favorites.ProfileStore
import app.favorites.SelectedChannelStore
import app.launch.IntentUriParser
import kotlinx.coroutines.launch
import lv.lmt.straume.model.ui.ProfileUiModel
import app.extensions.toProfileUiModel
import profile.ProfileWatchReporter
import app.profile2.ProfileLocalDataSource as ProfileCache
import app.profile.ProfileDataSource
import app.profile.ResettableState
import app.profile.SetActiveProfileUseCase
import app.usecase.GetCachedChannelUseCase
import app.util2.OneShot
import viewmodel.BaseViewModel

class ChosenProfileViewModel(
    val dispatcherProvider: DispatcherProvider,
    val intentUriParser: IntentUriParser,
    val tvSubscriptionRepository: TvSubscriptionRepository,
    val contentRepository: ContentRepository,
    val getCachedChannelUseCase: GetCachedChannelUseCase,
    val selectedChannelStore: SelectedChannelStore,
    private val selectedChannelStoreBackup: SelectedChannelStore,
    val profileStore: ProfileStore,
    private val profileCache: ProfileCache,
    private val profileDataSource: ProfileDataSource,
    val optionalArgs: OptionalArgs,
    private val profileWatchReporter: ProfileWatchReporter,
    private val resettableState: ResettableState,
    val setActiveProfileUseCase: SetActiveProfileUseCase
) : BaseViewModel() {

    /**
     * Plain live data rather than OneShot, so an observer that attaches later still receives the
     * last profile list.
     */
    private val _profilesData = MutableLiveData<List<ProfileUiModel>>()
    val profiles: LiveData<List<ProfileUiModel>> get() = _profilesData

    /**
     * Backs both selectionEvents and loadPageEvents, so a value posted through one name reaches
     * the observers of both.
     */
    private val _loadingData = MutableLiveData<OneShot<Boolean>>()

    /**
     * Backs both intentLiveData and intentEvents in the same way.
     */
    private val _intentData = MutableLiveData<OneShot<Intent>>()

    /** A profile was chosen and set active: the intent to open is prepared next. */
    val selectionEvents: MutableLiveData<OneShot<Boolean>> get() = _loadingData
    val loadPageEvents: LiveData<OneShot<Boolean>> get() = _loadingData

    /** The intent that opens the app's main screen (or the linked content) for the chosen profile. */
    val intentLiveData: MutableLiveData<OneShot<Intent>> get() = _intentData
    val intentEvents: LiveData<OneShot<Intent>> get() = _intentData

    /** Resets the profile state kept for the active profile (ResettableState.reset). */
    fun resetState() = resettableState.reset()

    /**
     * Each call starts a new coroutine and none cancels an earlier one, so after overlapping calls
     * the list that finishes last is the one shown.
     */
    fun loadProfiles() {
        loading.postValue(true)
        // Runs on the main dispatcher, which the live data updates below need.
        viewModelScope.launch(dispatcherProvider.main() + coroutineErrorHandler) {
            // If invoke throws, control passes to coroutineErrorHandler, and neither the false
            // loading flag nor a list is posted.
            val profilesList = profileDataSource
                .invoke()
                .map { it.toProfileUiModel() }
            loading.postValue(false)
            _profilesData.postValue(profilesList)
        }
    }
}
