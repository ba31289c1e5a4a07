package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.extensions.toProfile
import app.extensions.toProfileUiModel
import app.di.ContentDependencies
import app.di.GetPageCoroutine
import app.helper.SectionMapper
import app.page.refresh.RefreshSectionUseCase
import app.playback.DispatcherProvider
import app.profile.GetActiveProfileUseCase
import app.profile.GetUserProfilesUseCase
import app.profile.ResettableState
import app.profile.SetActiveProfileUseCase
import app.settings2.SettingsRepository
import network.unwrapResult
import app.util2.OneShot
import app.viewmodel.coroutines.profileContentRefreshCoroutine
import app.viewmodel.coroutines.setActiveProfileCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.model.ui.ImageUI
import lv.lmt.straume.model.ui.ProfileImagePickerUiModel
import lv.lmt.straume.model.ui.ProfileUiModel
import lv.lmt.straume.model.ui.SectionUiModel
import profile.PlaybackTimeReporter
import profile.ProfileSyncer
import profile.ProfileWatchReporter
import viewmodel.BaseViewModel

class ProfileViewModel(
    private val dispatcherProvider: DispatcherProvider,
    val settingsRepository: SettingsRepository,
    private val sectionUiModelHelper: SectionMapper,
    internal val sectionLoader: RefreshSectionUseCase,
    internal val activeProfileSetter: SetActiveProfileUseCase,
    private val activeProfileProvider: GetActiveProfileUseCase,
    internal val userSettings: ProfileSyncer,
    internal val profileStore: PlaybackTimeReporter,
    internal val imageStore: PlaybackTimeReporter,
    internal val profilesLoader: GetUserProfilesUseCase,
    internal val profileRepository: ResettableState,
    private val sessionManager: ProfileWatchReporter,
    private val favoritesRepository: ContentDependencies
) : BaseViewModel() {

    internal val mutableProfiles = MutableLiveData<List<ProfileUiModel>>()
    val profiles: LiveData<List<ProfileUiModel>> = mutableProfiles

    internal val mutableImage = MutableLiveData<ImageUI>()
    val image: LiveData<ImageUI> = mutableImage

    private val mutableImagePath = MutableLiveData<String?>()
    val imagePath: LiveData<String?> = mutableImagePath

    private val mutableImagePicker = MutableLiveData<ProfileImagePickerUiModel>()
    val imagePicker: MutableLiveData<ProfileImagePickerUiModel> = mutableImagePicker

    internal val mutableProfileImage = MutableLiveData<ImageUI>()
    val profileImage: LiveData<ImageUI> = mutableProfileImage

    internal val mutableSections = MutableLiveData<List<SectionUiModel>>()
    val sections: LiveData<List<SectionUiModel>> = mutableSections

    @JvmField internal val mutableLoading = MutableLiveData<OneShot<Boolean>>()
    val loading3: LiveData<OneShot<Boolean>> = mutableLoading

    var selectedProfile: ProfileUiModel? = null

    var lastProfile: ProfileUiModel? = null

    @JvmField internal var favoritesJob: Job? = null

    fun loadFavorites() {
        mutableLoading.value = OneShot(true)
        // Cancel any earlier load so only the latest request publishes sections and clears the
        // loading flag.
        favoritesJob?.cancel()
        favoritesJob = viewModelScope.launch(coroutineErrorHandler) {
            val page = unwrapResult(
                withContext(favoritesRepository.dispatcherProvider.defaultDispatcher()) {
                    GetPageCoroutine(
                        contentDependencies = favoritesRepository,
                        path = "favorites",
                        includes = "tvPack,sections.contents.category,sections.menu.pages"
                    )
                }
            ) as Page
            val sectionUiModelList = sectionUiModelHelper.mapPageSections(page)
            launch(dispatcherProvider.io()) {
                // Sections are published only on the first load; later loads keep the list already
                // shown and only start the content refresh.
                if (mutableSections.value == null) {
                    mutableSections.postValue(sectionUiModelList)
                }
                // A null mapping result skips the content refresh but still clears the loading
                // flag.
                sectionUiModelList?.let {
                    viewModelScope.launch(dispatcherProvider.main() + coroutineErrorHandler) {
                        profileContentRefreshCoroutine(it)
                    }
                }
                mutableLoading.postValue(OneShot(false))
            }
        }
    }

    fun loadProfiles() {
        loading.postValue(true)
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            val profiles = profilesLoader.invoke()
            val uiModels = profiles.map { profile ->
                if (profile.isActive) mutableImagePath.postValue(profile.image?.fullPath)
                profile.toProfileUiModel()
            }.toList()
            // Loading is cleared before the profiles list is posted.
            loading.postValue(false)
            mutableProfiles.postValue(uiModels)
        }
    }

    fun setActiveProfileAndReloadData(profile: Profile) {
        loading.postValue(true)
        // The block passed to withErrorHandler clears the session manager's repository cache when
        // this coroutine fails.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + withErrorHandler(coroutineErrorHandler) {
            sessionManager.repository.cache.clear()
        }) {
            activeProfileSetter.setActiveProfile(profile)
            // Only the active flag is rewritten in the current list, without reloading profiles;
            // nothing is posted if no list has been loaded yet.
            mutableProfiles.value?.map { it.copy(isActive = it.id == profile.id) }?.let {
                mutableProfiles.postValue(it)
            }
            loading.postValue(false)
            // Runs after the switch so it reads the newly active profile's image.
            setActiveProfileImage()
        }
    }

    fun setActiveProfileImage() {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            activeProfileProvider.getActiveProfile()?.image?.fullPath?.let {
                // Posts only on change to avoid repeat emissions; a profile with no image path
                // keeps the previous one.
                if (it != mutableImagePath.value) {
                    mutableImagePath.postValue(it)
                }
            }
        }
    }

    fun reloadProfiles(profile: Profile?, isSameActive: Boolean = true) {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            setActiveProfileCoroutine(profile, isSameActive)
        }
    }

    /** Loads the profiles (the same as loadProfiles). */
    fun loadProfile() = loadProfiles()

    /** The dispatchers the profile screens launch this view model's work on. */
    @JvmField
    val dispatchers: DispatcherProvider = dispatcherProvider

    /** Picks one of the settings' profile images at random as a new profile's image. */
    suspend fun loadDefaultImage() = app.viewmodel.coroutines.LoadDefaultImageCoroutine(this).invoke()

    /** Shows the given profile list again (after a failed delete). */
    fun restoreProfiles(profiles: List<ProfileUiModel>?) {
        mutableProfiles.postValue(profiles)
    }

    /**
     * Deletes the profile: the list drops it at once (with the active one deleted, the default
     * profile becomes active), then the back end deletes it.
     */
    suspend fun deleteProfile(profiles: List<ProfileUiModel>?, isActiveProfile: Boolean, profileId: Int) =
        app.viewmodel.coroutines.DeleteProfileCoroutine(profiles, isActiveProfile, this, profileId).invoke()

    /**
     * Saves the profile and reloads the list. Saving the active profile with another child flag
     * (or with no active profile) switches to the active profile again, so its content is reloaded.
     */
    suspend fun saveProfile(profileModel: ProfileUiModel) = app.viewmodel.coroutines.ProfileSaveTask(profileModel, this).run()

    /** Whether the favourites are loading (loading3), each change handled once. */
    val favoritesLoading: LiveData<OneShot<Boolean>> get() = loading3

    /** Makes the chosen profile the active one (the profile page's switch). */
    fun switchProfile(profile: Profile) = setActiveProfileAndReloadData(profile)

    /**
     * The image picked in the image chooser for the profile being edited (the same live data as
     * image, which the edit screen shows and saves).
     */
    @JvmField
    val selectedImage: MutableLiveData<ImageUI> = mutableImage

    /** Re-reads the active profile's image (each time the side menu comes back). */
    fun getOnlyUser() = setActiveProfileImage()

    /** Reloads the profiles after the profile data changed on the server. */
    fun refreshProfile() = loadProfiles()

    /** The error dialog was dismissed: the profiles are loaded again. */
    fun onErrorDismissed() = loadProfiles()

    companion object {
        /**
         * reloadProfiles with its defaults, as Java calls it: mask bit 2 leaves isSameActive at
         * its default (true).
         */
        @JvmStatic
        fun reloadProfilesDefault(viewModel: ProfileViewModel, profile: Profile?, isSameActive: Boolean, mask: Int) =
            viewModel.reloadProfiles(profile, if (mask and 2 != 0) true else isSameActive)
    }
}
