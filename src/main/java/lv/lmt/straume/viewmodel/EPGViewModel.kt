/*
 * Keeps the sliding time window of a TV program guide and turns each move of it into a scroll
 * index that timeIndexLiveData posts. A day pick goes through selectDate and
 * handleEpgFragmentDayChange, which works out a shift in milliseconds, and shiftTimeWindow clamps
 * that shift to the window limits. Channels are loaded into channelsLiveData when the screen
 * becomes visible. Two WorkManager streams are merged into syncStatusLiveData. Every coroutine is
 * held in a job field that is cancelled before it is replaced and again in onCleared.
 */
package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.content2.ProfileRepository
import app.content2.TvSubscriptionRepository
import time.Clock
import app.device.info.DeviceInfo
import app.device.info.ArchiveChecker
import config.ContentCacheHolder
import app.epg.recording.IsProgramRecordedUseCase
import app.epg.recording.ProgramFilter
import app.epg.recording.RecordingFilter
import app.helper.ChannelRepository
import app.playback.DispatcherProvider
import app.repository.ProgramLocalRepository
import app.viewmodel.coroutines.EpgListObserver
import app.viewmodel.coroutines.EpgLoadingObserver
import app.viewmodel.coroutines.monitorEpgChangesContinuation
import app.viewmodel.coroutines.ProfileChangeMonitorCoroutine
import app.viewmodel.coroutines.UnlockStateProvider
import app.time.DateConverter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import org.joda.time.DateTime
import viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit

class EPGViewModel(
    val dispatcherProvider: DispatcherProvider,
    workManager: WorkManager,
    private val channelRepository: ChannelRepository,
    val programLocalRepository: ProgramLocalRepository,
    val tvSubscriptionRepository: TvSubscriptionRepository,
    val profileRepository: ProfileRepository,
    private val deviceInfo: DeviceInfo,
    private val contentCache: ContentCacheHolder,
    val epgProgramFilter: ProgramFilter,
    val epgTvProgramFilter: ProgramFilter,
    val fetchRecordingStateUseCase: IsProgramRecordedUseCase,
    val recordingFilter: RecordingFilter,
    val programHelper: ArchiveChecker
) : BaseViewModel() {

    /**
     * Both limits are fixed when the object is built: midnight seven days back and midnight seven
     * days ahead.
     */
    var windowMinTime = DateTime().minusDays(7).withTimeAtStartOfDay().millis
    var windowMaxTime = DateTime().plusDays(7).withTimeAtStartOfDay().millis

    var windowStartOffset: Long = 0
    var windowEndOffset: Long = 0
    var windowLength: Long = 0

    /**
     * Holds the scroll index and whether the list should scroll smoothly to it.
     */
    @JvmField
    var timeIndexLiveData = MutableLiveData<Pair<Int, Boolean>>()

    fun handleEpgFragmentDayChange(selectedDate: DateTime, isToday: Boolean) {
        // Cancelling the previous job means that, of several quick picks, only the last one shifts
        // the window.
        dayChangeJob?.cancel()
        dayChangeJob = viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            // Short delay so that a newer selection cancels this one
            delay(100)
            ensureActive()
            // For today, the window is centred on now. For another day, the shift is the gap
            // between the picked day's midnight and the midnight of the current window start. For
            // example, a window starting at noon on day D with D+1 picked gives a shift of
            // 86,400,000 ms, so the window then starts at noon on D+1.
            val diff = if (isToday) DateTime().millis - ((windowLength) / 2) - windowStartOffset else selectedDate.withTimeAtStartOfDay().millis - DateTime(windowStartOffset).withTimeAtStartOfDay().millis
            shiftTimeWindow(diff, false)
        }
    }

    // region LiveData

    var channelsLiveData = MutableLiveData<List<TvChannel>>()

    var visibilityJob: Job? = null
    private var syncJob: Job? = null

    // region Emergency Sync

    private var emergencySyncJob: Job? = null
    @JvmField
    val workInfoLiveData: LiveData<Boolean> =
        Transformations.map(workManager.getWorkInfosForUniqueWorkLiveData("Sync_worker_tag_production"), UnlockStateProvider())
    @JvmField
    val emergencySyncLiveData =
        workManager.getWorkInfosByTagLiveData("emergency_sync_tag")
    /**
     * The two observers write into this mediator, so one Boolean reflects both work sources.
     */
    val syncStatusLiveData = MediatorLiveData<Boolean>().apply {
        addSource(workInfoLiveData, EpgLoadingObserver(this, this@EPGViewModel))
        addSource(emergencySyncLiveData, EpgListObserver(this, this@EPGViewModel))
    }
    // endregion

    @JvmField
    val programsLiveData = MutableLiveData<List<EpgItem>>()
    val programs: LiveData<List<EpgItem>>
        get() = programsLiveData

    init {
        syncJob?.cancel()
        // Failures go to the base class's coroutineErrorHandler, so they do not crash the scope.
        syncJob = viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            ProfileChangeMonitorCoroutine(this@EPGViewModel)()
        }

        // Counts whole 30-minute slots of 1,800,000 ms between now and the window start, then steps
        // back two. For example, 150 minutes gives 5 − 2 = 3.
        val range = ((Clock.now() - DateConverter.getWindowStartMillis()) / TimeUnit.MINUTES.toMillis(30)).toInt() - 2
        val dateTime = DateConverter.unitsFor(range * TimeUnit.MINUTES.toMillis(30))

        // The first index is set without smooth scrolling.
        timeIndexLiveData.value = dateTime to false

        emergencySyncJob?.cancel()
        emergencySyncJob = viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            monitorEpgChangesContinuation()
        }
    }

    /**
     * When day is selected this method is called so time window is changed
     */
    fun shiftTimeWindow(shift: Long, smoothTransition: Boolean) {
        // The window keeps its length through both clamps. If the end clamp applies, it overrides
        // the start clamp.
        var startTime = windowStartOffset + shift
        var endTime = windowEndOffset + shift
        if (startTime < windowMinTime) {
            startTime = windowMinTime
            endTime = windowMinTime + windowLength
        }
        if (endTime >= windowMaxTime) {
            endTime = windowMaxTime + 180000L
            startTime = endTime - windowLength
        }
        windowStartOffset = startTime
        windowEndOffset = endTime

        // Whole minutes from windowMinTime times 12; the seconds are dropped before the
        // multiplication. For example, a start 120 minutes after the minimum gives 1440.
        val scrollIndex = ((startTime - windowMinTime) / 60000L * 12).toInt()
        // postValue is used because this runs on the default dispatcher.
        timeIndexLiveData.postValue(scrollIndex to smoothTransition)
    }

    override fun onCleared() {
        super.onCleared()
        visibilityJob?.cancel()
        syncJob?.cancel()
        emergencySyncJob?.cancel()
        dayChangeJob?.cancel()
        // Detaches both sources so the observers built with this view model stop receiving updates
        // after it is cleared.
        syncStatusLiveData.removeSource(workInfoLiveData)
        syncStatusLiveData.removeSource(emergencySyncLiveData)
    }

    /**
     * Get full channel from its id
     */
    fun findChannel(id: Int): TvChannel? = channelsLiveData.value?.find { it.id == id }

    private var dayChangeJob: Job? = null

    /**
     * Loads the channel list the guide shows into channelsLiveData; force reads it fresh from the
     * API instead of the cache.
     */
    /** The guide's channel source and mapper as its channel loader (EpgChannelsLoader) reads them. */
    val channelsUseCase: ChannelRepository get() = channelRepository
    val channelMapper = app.usecase.AgeRestrictionChannelMapper(profileRepository)

    suspend fun rebuildVisibleContent(force: Boolean) {
        // The argument is the negation of force, so the visibility reload, which passes false,
        // calls getChannels(true).
        channelsLiveData.postValue(channelRepository.getChannels(!force))
    }

    /** The guide screen became visible (true) or hidden; a visible screen reloads its channels. */
    fun setScreenActive(active: Boolean) {
        // Only becoming visible acts; hiding the screen leaves any running reload alone.
        if (active) {
            visibilityJob?.cancel()
            visibilityJob = viewModelScope.launch(dispatcherProvider.io() + coroutineErrorHandler) {
                rebuildVisibleContent(false)
            }
        }
    }

    /** A day picked in the guide's day row (EPGNavigationFragment); isToday for the first pick. */
    fun selectDate(date: DateTime?, isToday: Boolean) {
        // A null date is ignored.
        date?.let { handleEpgFragmentDayChange(it, isToday) }
    }
}
