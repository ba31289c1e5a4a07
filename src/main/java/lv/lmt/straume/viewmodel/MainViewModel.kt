package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content2.ContentRepository
import app.playback.DispatcherProvider
import errors.ProfileSaveException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.model.DestinationData
import lv.lmt.straume.model.MainMenuItem
import lv.lmt.straume.model.NavigationDestinationData
import lv.lmt.straume.model.StraumeBackground
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.MenuItemUiModel
import preferences.UserPreferences
import app.content2.ProfileRepository
import app.usecase.AnalyticsTracker
import app.user2.UserRepository
import app.util2.OneShot
import app.settings2.SettingsRepository
import org.joda.time.DateTime
import viewmodel.BaseViewModel
import java.util.Locale
import timber.log.Timber

/**
 * View Model for Main screen
 */
class MainViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val sharedPreferenceManager: UserPreferences,
    private val profileRepository: ProfileRepository,
    val userRepository: UserRepository,
    private val channelRepository: AnalyticsTracker,
    val contentRepository: ContentRepository,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    private var pageTitle: String? = null
    private var destinationJob: Job? = null
    private var backgroundJob: Job? = null

    val destination: LiveData<DestinationData>
    val destinationData = MutableLiveData<DestinationData>()

    val menuItems: MutableLiveData<OneShot<List<MainMenuItem>>>
    private val menuItemsData = MutableLiveData<OneShot<List<MainMenuItem>>>()

    val sidebarVisible: LiveData<OneShot<Boolean>>
    val sidebarVisibleData = MutableLiveData<OneShot<Boolean>>()

    val focusedPageId: LiveData<OneShot<Int>>
    private val focusedPageIdData = MutableLiveData<OneShot<Int>>()

    val navigation: LiveData<OneShot<NavigationDestinationData>>
    val navigationData = MutableLiveData<OneShot<NavigationDestinationData>>()

    val focusRequest: LiveData<OneShot<Boolean>>
    private val focusRequestData = MutableLiveData<OneShot<Boolean>>()

    val refresh: LiveData<OneShot<Boolean>>
    val refreshData = MutableLiveData<OneShot<Boolean>>()

    val menuRefresh: LiveData<OneShot<Unit>>
    val menuRefreshData = MutableLiveData<OneShot<Unit>>()

    val background: LiveData<StraumeBackground>
    private val backgroundData = MutableLiveData<StraumeBackground>()

    /** The side menu's items (the same live data as menuItems). */
    val mainMenuData: LiveData<OneShot<List<MainMenuItem>>> get() = menuItemsData

    /** The page whose menu item is selected and focused (the same live data as focusedPageId). */
    val selectedPageId: LiveData<OneShot<Int>> get() = focusedPageIdData

    /** The key of the menu item built as selected ("home"). */
    var selectedMenuKey: String? = null

    /** The id or slug of the page the side menu opened last (DestinationObserver reopens no page twice). */
    @JvmField
    var currentPageKey: String? = null

    /** The main screen's loading indicator event (a profile switch clears it). */
    @JvmField
    val showLoading = MutableLiveData<OneShot<Boolean>>()

    /**
     * Asks the login screen to open the profile choice: the same live data as sidebarVisibleData,
     * which the consent screen sets once the missing acceptances are saved.
     */
    val chooseProfileEvent: MutableLiveData<OneShot<Boolean>> get() = sidebarVisibleData

    /**
     * The user's access rights changed for a content: the user (and with it the rights) is loaded
     * again, and the menu is refreshed.
     */
    fun refreshUserAccessRightsAndInvalidateCache(contentId: Int) {
        viewModelScope.launch(coroutineErrorHandler + dispatcherProvider.main()) {
            Timber.d("Access rights changed for content %d, refreshing the user", contentId)
            userRepository.refreshUser()
            menuRefreshData.value = OneShot(Unit)
        }
    }

    init {
        destination = destinationData
        menuItems = menuItemsData
        sidebarVisible = sidebarVisibleData
        focusedPageId = focusedPageIdData
        navigation = navigationData
        focusRequest = focusRequestData
        refresh = refreshData
        menuRefresh = menuRefreshData
        background = backgroundData

        // Sets the default locale for the whole JVM, not just this screen.
        Locale.setDefault(Locale(sharedPreferenceManager.getPreferredLanguage()))
    }

    /**
     * Last played channel, or the first channel when it is not in the list
     */
    suspend fun getLastPlayedChannel(): TvChannel {
        // Falls back to the first channel when the last played id matches none. An empty channel
        // list throws ProfileSaveException.
        return channelRepository.getChannels().let { channels ->
            channels.firstOrNull {
                // This lookup is evaluated once for each channel until one matches.
                it.id == profileRepository.profileLocalDataSource.getLastPlayedChannelId()
            } ?: channels.firstOrNull() ?: throw ProfileSaveException("Empty channel list")
        }
    }

    /**
     * Select a page and publish its destination data, unless the same page is already selected
     * @param destinationData Destination of the page
     */
    fun selectPage(destinationData: DestinationData) {
        // Cancelling the previous job means only the latest selection is published, including
        // while a 500 ms delay is pending.
        destinationJob?.cancel()

        destinationJob = viewModelScope.launch(coroutineErrorHandler + dispatcherProvider.main()) {
            if (destinationData.shouldDelay) {
                delay(500L)
            }

            // This marks the job cancelled but there is no later suspension point, so the rest of
            // the block still runs.
            cancel()

            // Publishes only when pageId or pageSlug differs from the current destination, so
            // reselecting the same page posts nothing here.
            if (this@MainViewModel.destinationData.value?.pageId != destinationData.pageId ||
                this@MainViewModel.destinationData.value?.pageSlug != destinationData.pageSlug) {
                this@MainViewModel.destinationData.postValue(destinationData)

                if (destinationData.shouldFocus) {
                    destinationData.pageId?.let {
                        this@MainViewModel.focusedPageIdData.postValue(OneShot(it.toInt()))
                    }
                }
            }

            // The focus request is posted even when the page was not republished.
            if (destinationData.shouldFocus) {
                focusRequestData.postValue(OneShot(true))
            }
        }
    }

    /**
     * Update a background image
     */
    fun updateBackground(additionalItem: Any?, layout: Section.Layout) {
        val imagePath = when (additionalItem) {
            is ContentUiModel -> {
                additionalItem.getContentTypeDependentImage(layout)?.backgroundImagePath
            }
            is MenuItemUiModel -> {
                additionalItem.backgroundImagePath
            }
            is Content -> {
                ContentUiModel.Builder()
                    .withType(additionalItem.type)
                    .withImageList(additionalItem.images)
                    .build()
                    .getContentTypeDependentImage(layout)?.backgroundImagePath
            }
            else -> null
        }

        // A null path is still published, as UrlBackground(null).
        setStraumeBackground(StraumeBackground.UrlBackground(imagePath))
    }

    fun setStraumeBackground(straumeBackground: StraumeBackground) {
        backgroundJob?.cancel()

        // Acts as a 500 ms debounce: a call within that window cancels the pending one, so only
        // the last background is posted.
        backgroundJob = viewModelScope.launch(coroutineErrorHandler + dispatcherProvider.main()) {
            delay(500L)
            cancel()
            backgroundData.postValue(straumeBackground)
        }
    }

    /**
     * The TV-everywhere banner is due: the settings give its display interval (in days) and at
     * least that long has passed since it was last shown (TVEBannerViewModel.recordBannerDisplay
     * stores the time). Without the setting the banner is never shown.
     */
    fun ContentRepository.shouldShowTveModal(): Boolean {
        val intervalDays = settingsRepository.getCachedSettings()?.tveBannerDisplayInterval ?: return false
        val lastShown = sharedPreferenceManager.store.get("lastTVEBannerDisplayTimestamp", java.lang.Long::class.java)
            ?: return true
        return DateTime(lastShown.toLong()).plusDays(intervalDays).isBeforeNow
    }
}
