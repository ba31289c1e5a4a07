package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.context.IntentUtils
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
import app.ui.helpers.unwrapResult
import app.util2.OneShot
import app.viewmodel.coroutines.ProfileContentRefreshCoroutine
import app.viewmodel.coroutines.SetActiveProfileCoroutine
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
    private val settingsRepository: SettingsRepository,
    private val sectionUiModelHelper: SectionMapper,
    private val sectionLoader: RefreshSectionUseCase,
    private val activeProfileSetter: SetActiveProfileUseCase,
    private val activeProfileProvider: GetActiveProfileUseCase,
    private val userSettings: ProfileSyncer,
    private val profileStore: PlaybackTimeReporter,
    private val imageStore: PlaybackTimeReporter,
    private val profilesLoader: GetUserProfilesUseCase,
    private val profileRepository: ResettableState,
    private val sessionManager: ProfileWatchReporter,
    private val favoritesRepository: ContentDependencies
) : BaseViewModel() {

    private val mutableProfiles = MutableLiveData<List<ProfileUiModel>>()
    val profiles: LiveData<List<ProfileUiModel>> = mutableProfiles

    private val mutableImage = MutableLiveData<ImageUI>()
    val image: LiveData<ImageUI> = mutableImage

    private val mutableImagePath = MutableLiveData<String?>()
    val imagePath: LiveData<String?> = mutableImagePath

    private val mutableImagePicker = MutableLiveData<ProfileImagePickerUiModel>()
    val imagePicker: LiveData<ProfileImagePickerUiModel> = mutableImagePicker

    private val mutableProfileImage = MutableLiveData<ImageUI>()
    val profileImage: LiveData<ImageUI> = mutableProfileImage

    private val mutableSections = MutableLiveData<List<SectionUiModel>>()
    val sections: LiveData<List<SectionUiModel>> = mutableSections

    private val mutableLoading = MutableLiveData<OneShot<Boolean>>()
    val loading3: LiveData<OneShot<Boolean>> = mutableLoading

    var selectedProfile: ProfileUiModel? = null

    var lastProfile: ProfileUiModel? = null

    private var favoritesJob: Job? = null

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
            val sectionUiModelList = sectionUiModelHelper.mapPageSections(page = page)
            launch(dispatcherProvider.io()) {
                // Sections are published only on the first load; later loads keep the list already
                // shown and only start the content refresh.
                if (mutableSections.value == null) {
                    mutableSections.value = sectionUiModelList
                }
                // A null mapping result skips the content refresh but still clears the loading
                // flag.
                sectionUiModelList?.let {
                    viewModelScope.launch(dispatcherProvider.main() + coroutineErrorHandler) {
                        ProfileContentRefreshCoroutine(sectionUiModelList = it)
                    }
                }
                mutableLoading.value = OneShot(false)
            }
        }
    }

    fun loadProfiles() {
        loading.postValue(true)
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            val profiles = profilesLoader.invoke()
            val uiModels = profiles.map { profile ->
                if (profile.isActive) mutableImagePath.postValue(profile.image?.fullPath)
                IntentUtils.toUiModel(profile)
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
            mutableProfiles.value?.map { it.copy(active = it.id == profile.id) }?.let {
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
            SetActiveProfileCoroutine(profile, isSameActive)
        }
    }
}
