package lv.lmt.straume.viewmodel

import app.device.info.ContentAccessChecker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import errors.ErrorHandler
import app.content2.TvSubscriptionRepository
import app.dialog.BaseDialog
import app.favorites.ChannelMapper
import app.favorites.FavoriteChannelRemoteSource
import app.favorites.FavoriteListSync
import app.favorites.ProfileRepository
import app.favorites.ProfileSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment
import lv.lmt.straume.model.ChannelList
import lv.lmt.straume.model.ui.TvChannelUiModel
import preferences.UserPreferences
import app.settings2.SettingsRepository
import app.usecase.AnalyticsTracker
import app.util2.OneShot
import app.viewmodel.coroutines.ChannelListLoader
import viewmodel.BaseViewModel

class ChannelPanelViewModel(
    private val tvSubscriptionRepository: TvSubscriptionRepository,
    private val sharedPreferences: UserPreferences,
    private val contentAccessChecker: ContentAccessChecker,
    val settingsRepository: SettingsRepository,
    private val channelRepository: FavoriteChannelRemoteSource,
    private val profileRepository: ProfileRepository,
    private val epgRepository: ProfileSettingsRepository,
    private val channelFilter: FavoriteListSync,
    private val channelMapper: ChannelMapper,
    val analyticsTracker: AnalyticsTracker,
    private val errorHandler: errors.ErrorHandler
) : BaseViewModel() {
    private val _selectedChannel = MutableLiveData<OneShot<ChannelList>>()
    private val _channelName = MutableLiveData<OneShot<String>>()
    private val _channelList = MutableLiveData<OneShot<ChannelList>>()
    private val _panelVisible = MutableLiveData<OneShot<Boolean>>()
    private val _isEditable = MutableLiveData<OneShot<Boolean>>()
    private val _dialogData = MutableLiveData<OneShot<BaseDialog>>()
    private val _selectedPositionData = MutableLiveData<OneShot<Int>>()
    private val _dataTitle = MutableLiveData<OneShot<String>>()
    private val _removeChannelData = MutableLiveData<OneShot<ChannelList>>()
    private val _flag = MutableLiveData<OneShot<Boolean>>()
    private val _channelListData = MutableLiveData<List<ChannelList>>()

    val selectedChannel: LiveData<OneShot<ChannelList>>
        get() = _selectedChannel

    val channelName: LiveData<OneShot<String>>
        get() = _channelName

    val channelListEvent: LiveData<OneShot<ChannelList>>
        get() = _channelList

    val panelVisibilityEvent: LiveData<OneShot<Boolean>>
        get() = _panelVisible

    val isEditable: LiveData<OneShot<Boolean>>
        get() = _isEditable

    val dialogData: LiveData<OneShot<BaseDialog>>
        get() = _dialogData

    val selectedPositionData: LiveData<OneShot<Int>>
        get() = _selectedPositionData

    val dataTitle: LiveData<OneShot<String>>
        get() = _dataTitle

    val removeChannelData: LiveData<OneShot<ChannelList>>
        get() = _removeChannelData

    val flagData: LiveData<OneShot<Boolean>>
        get() = _flag

    val channelListData: LiveData<List<ChannelList>>
        get() = _channelListData

    private val _panelMode = MutableLiveData<ChannelPanelFragment.ChannelPanelMode>()

    /** The panel's mode (list, editing a list, creating one, asking for its title). */
    @JvmField
    val panelMode: MutableLiveData<ChannelPanelFragment.ChannelPanelMode> = _panelMode

    /** panelMode, as the player screen's observers name it. */
    @JvmField
    val channelPanelMode: MutableLiveData<ChannelPanelFragment.ChannelPanelMode> = _panelMode

    val favoriteListSync: FavoriteListSync
        get() = channelFilter

    val profileSettingsRepository: ProfileSettingsRepository
        get() = epgRepository

    val favoriteChannelRemoteSource: FavoriteChannelRemoteSource
        get() = channelRepository

    /** The channel list just saved. */
    val channelListLiveData: MutableLiveData<OneShot<ChannelList>>
        get() = _channelList

    /** The title typed for a new channel list. */
    @JvmField
    val createChannelListEvent = MutableLiveData<OneShot<String>>()

    /** True once a channel list has been deleted: the list editor hands the list back to the panel (ChannelListLoadObserver). */
    @JvmField
    val channelListLoadLiveData = MutableLiveData<OneShot<Boolean>>()

    /** Back pressed in the channel list's title dialog. */
    @JvmField
    val backPressedEvent = MutableLiveData<OneShot<Boolean>>()

    /** True while the channels load again (and false when saving fails): the list editor shows its info text (ShowViewObserver). */
    fun setChannelsLoading(loading: Boolean) {
        showViewLiveData.postValue(OneShot(loading))
    }

    // What the channel panel's fragments observe and call (Java reads them as fields).

    /** The dispatcher the panel's background work (deleting a list, reloading) runs on. */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The id of a channel picked in the panel. */
    @JvmField
    val channelSelectedEvent = MutableLiveData<OneShot<Int>>()

    /** The same event, as the channel list posts it when a channel is clicked. */
    @JvmField
    val channelClickEvent: MutableLiveData<OneShot<Int>> = channelSelectedEvent

    /** The channel list chosen for editing. */
    @JvmField
    val editListEvent = MutableLiveData<OneShot<ChannelList>>()

    /** A confirmation dialog the panel asks for; the activity's view model shows it. */
    @JvmField
    val confirmationDialogEvent = MutableLiveData<OneShot<BaseDialog>>()

    /** True when the panel opens, false when it closes. */
    @JvmField
    val panelOpenedEvent = MutableLiveData<OneShot<Boolean>>()

    /** The title typed for a channel list. */
    @JvmField
    val listTitleEvent = MutableLiveData<OneShot<String>>()

    /** Every channel list of the profile, the full channel list first. */
    @JvmField
    val channelLists = MutableLiveData<List<ChannelList>>()

    /** The channel list last chosen. */
    @JvmField
    val selectedListIndex = SelectedListIndex(sharedPreferences)

    /** The channel ids of the channel list in use. */
    @JvmField
    val channelSelection = ChannelSelection()

    init {
        channelSelection.channelId.picked = channelSelectedEvent
    }

    @JvmField
    val selectedListEvent = MutableLiveData<OneShot<ChannelList>>()

    /** The deleted list, as the list editor publishes it (selectedListEvent): the panel's strip drops it. */
    @JvmField
    val deleteListEvent: MutableLiveData<OneShot<ChannelList>> = selectedListEvent

    /** The list just saved (channelListLiveData): the panel's strip adds or replaces it. */
    @JvmField
    val saveListEvent: MutableLiveData<OneShot<ChannelList>> = _channelList

    /** The panel opened (true: the playing channel is refocused) or closed (false: the list in view applies). */
    @JvmField
    val focusSelectedEvent: MutableLiveData<OneShot<Boolean>> = panelOpenedEvent

    /** A channel list was deleted (channelListLoadLiveData). */
    @JvmField
    val channelListDeletedLiveData: MutableLiveData<OneShot<Boolean>> = channelListLoadLiveData

    /** The list chosen for editing (editListEvent), which the list editor shows. */
    @JvmField
    val channelListSavedLiveData: MutableLiveData<OneShot<ChannelList>> = editListEvent

    /** The list's new title from the title dialog (createChannelListEvent). */
    @JvmField
    val channelListTitleLiveData: MutableLiveData<OneShot<String>> = createChannelListEvent

    /** The title typed for a new list (listTitleEvent), which the list editor starts from. */
    @JvmField
    val newListNameLiveData: MutableLiveData<OneShot<String>> = listTitleEvent

    @JvmField
    val showViewLiveData = MutableLiveData<OneShot<Boolean>>()

    /** The channels a list can be made of. */
    @JvmField
    val channelsLiveData = MutableLiveData<List<TvChannelUiModel>>()

    /** The favourite lists' store of the profile. */
    val favoriteProfileRepository: ProfileRepository
        get() = profileRepository

    /** A null list means the full channel list. */
    fun setSelectedList(channelList: ChannelList?) {
        channelSelection.channelIds.value = channelList?.list?.map { it.id }
    }

    /** Loads the channels again; a silent update keeps the loading indicator hidden. */
    fun reload(silentUpdate: Boolean) {
        if (!silentUpdate) setChannelsLoading(true)
        refreshChannelList(true)
    }

    /** The list id last chosen, kept in the user preferences under "lastChannelListIndex". */
    class SelectedListIndex(userPreferences: UserPreferences) {
        @JvmField
        val preferences = Preferences(userPreferences)

        fun get(): Int = preferences.userPreferences.lastChannelListIndex

        fun set(value: Int) {
            preferences.userPreferences.lastChannelListIndex = value
        }

        class Preferences(val userPreferences: UserPreferences) {
            fun putInt(key: String, value: Int) = userPreferences.store.put(key, value)
        }
    }

    /** The channel ids of the list in use; null for all channels. */
    class ChannelSelection {
        @JvmField
        val channelIds = ChannelIds()

        /** The channel picked in the panel (channelSelectedEvent). */
        @JvmField
        val channelId = ChannelId()

        class ChannelId {
            var picked: LiveData<OneShot<Int>>? = null

            /** The id of the channel last picked, consumed or not; -1 before any pick. */
            fun current(): Int = picked?.value?.value ?: -1
        }

        class ChannelIds {
            var value: List<Int>? = null

            fun update(ids: List<Int>) {
                value = ids
            }
        }
    }
    val panelModeData: LiveData<ChannelPanelFragment.ChannelPanelMode>
        get() = _panelMode

    private val _channelUiModels get() = channelsLiveData
    val channelUiModelsData: LiveData<List<TvChannelUiModel>>
        get() = _channelUiModels

    private var loadJob: Job? = null

    init {
        // Load the channel list as soon as the panel is created
        refreshChannelList(true)
    }

    // What the channel panel's loader (ChannelListLoader) reads and fills.

    /** The profile's favourite channel lists. */
    val favoriteListsUseCase: FavoriteChannelRemoteSource
        get() = channelRepository

    /** The channels of one favourite list. */
    val favoriteChannelChannelsUseCase = FavoriteChannelChannels()

    inner class FavoriteChannelChannels {
        suspend operator fun invoke(id: Int, favoritesOnly: Boolean, excludeChannelTypes: List<String>): List<TvChannel> =
            channelMapper(id, favoritesOnly, excludeChannelTypes)
    }

    /** All channels, as the panel's channel choice shows them. */
    val programsLiveData: MutableLiveData<List<TvChannelUiModel>>
        get() = channelsLiveData

    /** The full channel list and the favourite lists. */
    val channelListsOut: MutableLiveData<List<ChannelList>>
        get() = channelLists

    private suspend fun loadChannels(force: Boolean) {
        // If getChannels or any access check throws, the exception leaves this scope and reaches
        // coroutineErrorHandler, and the UI list keeps its previous value.
        coroutineScope {
            val channels = analyticsTracker.getChannels()
            _channelUiModels.postValue(mapChannels(channels))
        }
    }

    suspend fun mapChannels(channels: List<TvChannel>): List<TvChannelUiModel> {
        // Access checks run one channel at a time, in list order, so one slow or failing check
        // delays or drops the whole list. An empty channel list gives an empty UI list.
        return channels.map { ch ->
            val hasAccess = tvSubscriptionRepository.hasAccess(ch)
            TvChannelUiModel(
                ch.id,
                ch.title,
                hasAccess,
                contentAccessChecker.checkAccessRights(ch.accessRights, ch.type),
                @Suppress("UNCHECKED_CAST") (app.viewmodel.coroutines.ShowErrorDialogReference(this) as (Throwable) -> Unit),
                ch.logoURL
            )
        }
    }

    fun refreshChannelList(force: Boolean) {
        // Every call cancels the earlier load before starting a new coroutine, so the newest load sets the list.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(coroutineErrorHandler) {
            ChannelListLoader(this@ChannelPanelViewModel, false)(this)
        }
    }

    /** A channel the user has no rights to was clicked: its access error is shown (the activity's error dialogs). */
    fun showErrorDialog(throwable: Throwable) = postError(throwable)

    fun handleListChanged(updated: List<Int>) {
        reload(silentUpdate = true)
    }

    companion object {
        /** tvChanelToUIModel as its state class (ChannelToUiModelContinuation) re-enters it: the channels with their access. */
        @JvmStatic
        suspend fun tvChanelToUIModel(viewModel: ChannelPanelViewModel, channels: List<TvChannel>) =
            viewModel.mapChannels(channels)
    }
}
