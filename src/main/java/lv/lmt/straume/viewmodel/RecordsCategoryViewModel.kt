/*
 * Keeps the user's recorded programs and series as UI models, both as a flat list and grouped by
 * date. At construction, the record ids in the program and series caches seed a database flow of
 * EPG items, and that flow feeds a mediator. refreshUserRecords also posts into the same mediator:
 * it loads channels once, reads the caches again, queries the repository, filters the items, maps
 * them to UI models and passes them through recordsService. recordsByDate is mapped from the
 * mediator. runRefreshUserRecordsJob repeats that refresh every minute, and changing tabType
 * re-emits the current list.
 */
package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.epg.recording.RecordingFilter
import app.favorites.FavoriteRemoverImpl
import app.favorites.ProfileWatchTrackerImpl
import app.helper.ContentUiModelMapper
import app.playback.DispatcherProvider
import app.repository.ProgramLocalRepository
import app.service.RecordsService
import app.usecase.AnalyticsTracker
import app.viewmodel.coroutines.ObserverAdapter
import app.viewmodel.coroutines.RecordsContentFlow
import app.viewmodel.coroutines.RecordsGroupingTransform
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.RecordTabUiModel
import org.joda.time.DateTime
import viewmodel.BaseViewModel

class RecordsCategoryViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val programLocalRepository: ProgramLocalRepository,
    val recordsService: RecordsService,
    val contentUiModelHelper: ContentUiModelMapper,
    private val profileRepository: AnalyticsTracker,
    private val recordedSeries: ProfileWatchTrackerImpl,
    private val recordedPrograms: FavoriteRemoverImpl,
    private val epgItemFilter: RecordingFilter,
) : BaseViewModel() {
    /**
     * Holds the periodic loop, so starting it again cancels the earlier loop instead of running
     * two.
     */
    var refreshJob: Job? = null
    @JvmField
    var loaded = false
    /**
     * Filled by ensureChannels; because an empty list counts as not loaded, an account with no
     * channels is fetched again on every call.
     */
    var channels: List<TvChannel> = emptyList()
    @JvmField
    val isLoading2: MutableLiveData<Boolean> = MutableLiveData()
    val records: LiveData<List<ContentUiModel>>
    private val recordsMediator: MediatorLiveData<List<ContentUiModel>>
    val recordsByDate: LiveData<Map<DateTime, List<ContentUiModel>>>
    @get:JvmName("getRecordsLoading") val loading: LiveData<Boolean>

    init {
        // These cache snapshots are taken once, so later cache changes reach the screen only
        // through refreshUserRecords.
        val userPrograms = recordedPrograms.dataSource.programRecordsCache.cachedValue.values.toList()
        val userSeries = recordedSeries.dataSource.seriesRecordsCache.cachedValue.values.toList()
        val contentIds = userPrograms.map { it.contentId }
        val seriesIds = userSeries.map { it.contentId }

        // The cutoff passed to the DAO is computed once, seven days before construction time, and
        // does not move while the view model lives.
        records = RecordsContentFlow(
            programLocalRepository.epgItemDao.getProgramsFlow(contentIds, seriesIds, DateTime().minusDays(7)),
            this,
        )
            .flowOn(dispatcherProvider.defaultDispatcher())
            .asLiveData()

        recordsMediator = MediatorLiveData()
        // Both the database flow and refreshUserRecords write into this mediator, so recordsByDate
        // reflects whichever list arrived last.
        recordsMediator.addSource(records, ObserverAdapter(recordsMediator, 1))

        recordsByDate = Transformations.map(recordsMediator, RecordsGroupingTransform(this))

        // Exposes the same LiveData object as isLoading2.
        loading = isLoading2
    }

    var tabType = RecordTabUiModel.Type.HISTORICAL
        set(value) {
            field = value
            // Re-emit the current records so the grouping is recomputed for the new tab
            val list = recordsMediator.value
            // Nothing is re-emitted before the first list arrives; the direct value assignment
            // needs the main thread, which is why selectTab launches on it.
            if (list != null) {
                recordsMediator.value = list
            }
        }

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this runs
        // after records and the mediator exist.
        setLoading(true)
    }

    private suspend fun ensureChannels(): List<TvChannel> {
        if (channels.isEmpty()) {
            channels = profileRepository.load()
        }
        return channels
    }

    fun filterAvailableItems(
        channels: List<TvChannel>,
        items: List<EpgItem>,
    ): List<EpgItem> {
        // Duplicates are removed first; items on channels missing from the list are dropped. For
        // example, with a channel archive starting at 10:00, an item starting at 09:30 is dropped
        // and one starting at 10:00 is kept.
        return items
            .distinct()
            .filter(epgItemFilter::hasRecording)
            .filter { item ->
                // Keep only items whose channel archive still covers their start time
                val channel = channels.firstOrNull { it.id == item.channelContentId }
                channel != null && item.startTime.millis >= channel.archiveAvailableFrom.millis
            }
    }

    fun refreshUserRecords() {
        // Each call starts its own untracked coroutine, so overlapping calls from sync, dialogs
        // and the loop may post in any order.
        viewModelScope.launch(this@RecordsCategoryViewModel.dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            val channels = ensureChannels()
            val userPrograms = this@RecordsCategoryViewModel.recordedPrograms.dataSource.programRecordsCache.cachedValue.values.toList()
            val userSeries = this@RecordsCategoryViewModel.recordedSeries.dataSource.seriesRecordsCache.cachedValue.values.toList()
            val items: List<EpgItem> = programLocalRepository.getRecordedPrograms(userPrograms, userSeries)
            val uiItems = this@RecordsCategoryViewModel.contentUiModelHelper.toUiModels(filterAvailableItems(channels, items))
            // postValue is used because this runs on the default dispatcher, not the main thread.
            recordsMediator.postValue(this@RecordsCategoryViewModel.recordsService.fetchRecords(uiItems))
        }
    }

    fun runRefreshUserRecordsJob() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(this@RecordsCategoryViewModel.dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            while (true) {
                ensureActive()
                // refreshUserRecords launches in viewModelScope rather than in this loop, so
                // cancelling refreshJob does not stop a refresh already in flight, and the
                // one-minute delay does not wait for it to finish.
                this@RecordsCategoryViewModel.refreshUserRecords()
                delay(60000L)
            }
        }
    }

    /** The selected records tab. */
    val selectedTab: RecordTabUiModel.Type
        get() = tabType

    fun selectTab(type: RecordTabUiModel.Type) {
        // RecordTabClickHandler removes the shown tab's rows after this call: the regroup that
        // setting the tab runs is posted, so the new tab's rows come after that removal.
        viewModelScope.launch(dispatcherProvider.main()) { tabType = type }
    }

    /** Called when the background sync has ended; the records are read again. */
    fun onSyncFinished() {
        refreshUserRecords()
    }

    /** A recording was acted on from its dialog (e.g. deleted); the records are read again. */
    fun onItemClicked() {
        refreshUserRecords()
    }

    companion object {
        /** getChannelList as its state class (ChannelListContinuation) re-enters it: the channels, loaded once. */
        @JvmStatic
        suspend fun getChannelList(viewModel: RecordsCategoryViewModel) = viewModel.ensureChannels()
    }
}
