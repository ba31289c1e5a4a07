/*
 * Syncs TV channels and EPG programs from the API into the local program database, then hands the
 * channels and programs to the TV input client. runFullSync is the main entry: it checks how long
 * ago the last sync was, then runs the distinct-channel sync, the basic sync and the live-channel
 * sync in turn before registering programs. The shared state is the last sync time stored in
 * preferences, and reading it can reset it, plus the component name the companion sets once per
 * flavor. Each program sync is an Rx stream of program lists that is saved one list at a time and
 * awaited from a coroutine.
 */
package app.epg.sync

import android.content.Context
import app.content2.TvSubscriptionRepository
import app.epg.EpgDataRepository
import app.epg.EpgMappers
import timber.log.Timber
import app.repository.LastSyncRepository
import app.repository.LoadAllProgramsCallable
import app.repository.ProgramLocalRepository
import app.rx.EpgFallback
import app.startup.StartupActions
import app.tvinput.TvInputClient
import app.ui.SectionSelectionListener
import app.ui.presenter.PlayTrailerAction
import app.ui.presenter.ProgramSaver
import app.usecase.GetCachedChannelUseCase
import app.usecase.GetChannelsUseCase
import time.Clock
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import lv.lmt.straume.BuildConfig
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.tvinput.StraumeTVInputService
import org.joda.time.DateTime

class TvSync(
        private val context: Context,
        @JvmField val epgDataRepository: EpgDataRepository,
        @JvmField val programRepository: ProgramLocalRepository,
        private val tvSubscriptionRepository: TvSubscriptionRepository,
        @JvmField val syncRepository: LastSyncRepository,
        private val tvInputClient: TvInputClient,
        private val channelRepository: GetChannelsUseCase,
        private val channelLiveData: GetCachedChannelUseCase,
) {

    /**
     * Maps a start, end and channel id triple to that channel's EPG lookup; it is used with
     * flatMap concurrency 1, so ranges are fetched one after another.
     */
    private val epgRangeCache = Function<Triple<DateTime, DateTime, Int>, Observable<List<EpgItem>>> { (s, e, channelId) ->
        epgDataRepository.getResult(s, e, channelId)
    }
    /**
     * Same lookup as above but for all channels over a start and end range.
     */
    private val epgCache = Function<Pair<DateTime, DateTime>, Observable<List<EpgItem>>> { (s, e) ->
        epgDataRepository.getResult(s, e)
    }

    val lastSyncDate: DateTime
        get() {
            val state = DateTime(
                    syncRepository.preferences.getLong(
                            "lastSyncDateNew",
                            0
                    )
            )
            // This resets once the stored time is more than seven days old, so reading the
            // property can rewrite the preference. A stored 0 also lands here and yields the
            // epoch.
            if (state.plusDays(7).isBeforeNow) {
                Timber.d("Clearing last sync date!")
                syncRepository.saveLastSyncDate(0)
                return DateTime(0)
            }
            return state
        }

    private suspend fun getChannels(): List<TvChannel> {
        return channelRepository()
    }

    suspend fun runBasicSync() {
        val channels = getChannels()

        Timber.d("Starting synchronization (From API to DB)")

        // `now` is the start of the day of the last sync, not the current time; each getter call
        // rereads preferences, so a date older than seven days is reset to 0 on the first read
        // here.
        val now = lastSyncDate.withTimeAtStartOfDay()
        // Because of that reset, a last sync eight days ago counts as a first-time sync, exactly
        // as a sync that never happened does.
        val isFirstTime = lastSyncDate.millis == 0L

        Timber.d("Is it a first time sync: " + if (isFirstTime) "Yes" else "No")

        val tasks = if (isFirstTime) {
            Timber.d("Will delete all programs from database!")

            // Loads all stored programs on the repository scheduler and maps them through
            // FIRST_SYNC_RANGE into date ranges, each fetched in turn through epgCache.
            val start = Single.fromCallable(LoadAllProgramsCallable(programRepository))
                    .subscribeOn(ProgramLocalRepository.scheduler)
                    .flatMapObservable(EpgMappers.FIRST_SYNC_RANGE)
                    .toFlowable(BackpressureStrategy.BUFFER)

            start.toObservable()
                    .flatMap(epgCache, 1)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .toObservable()
        } else {
            // Deletes old programs first, then fetches programs updated since `now`, logging each
            // emitted list.
            val clearOldDataTask = programRepository.deleteOldPrograms()
                    .flatMapObservable { rxSingle { fetchUpdatedPrograms(now) }.toObservable().doOnNext(LoadLogCallback(now, 0)) }

            // Date ranges emitted by SectionSelectionListener are fetched one at a time through
            // epgCache.
            val retryData = Observable.create(SectionSelectionListener(this, 3) as io.reactivex.ObservableOnSubscribe<Pair<DateTime, DateTime>>)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .toObservable()
                    .flatMap(epgCache, 1)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .toObservable()

            // concatArray subscribes to retryData only after the cleanup and update stream
            // completes, so range fetches never overlap the deletion.
            Observable.concatArray<List<EpgItem>>(clearOldDataTask, retryData)
        }

        // The 5-second timeout counts the gap between emissions; on a timeout or any error,
        // onErrorReturn emits the EMPTY fallback once and the stream completes normally instead of
        // failing the await.
        syncChannelPrograms(
                tasks.timeout(5, TimeUnit.SECONDS)
                        .onErrorReturn(EpgFallback.EMPTY),
                channels,
                false
        ).ignoreElements().await()
    }

    suspend fun runDistinctChannelSync() {
        // Compares the channel list from the API with the channel ids that already have programs
        // in the database.
        val channels = channelRepository(false)
        val all = programRepository.channelIdsList()
        // With no stored programs, only the channel list is saved and published; no programs are
        // fetched here.
        if (all.isEmpty()) {
            programRepository.saveSyncedChannels(channels)
            channelLiveData.value.channels.value = channels
            return
        }

        var channelIds = channels.map { it.id }.toSet()

        // Stored channel ids that the API no longer returns; their programs are removed.
        val missingChannels = all - channelIds

        if (missingChannels.isNotEmpty()) {
            Timber.d("Deleted %d programs", programRepository.removeMissingChannels(missingChannels))
        }

        channelLiveData.value.channels.value = channels

        // only channels that have no programs stored yet
        channelIds = channelIds - all.toSet()

        // Each channel without stored programs is fetched and awaited before the next one starts,
        // and deleteOldPrograms runs again for every such channel.
        channels.filter { it.id in channelIds }.forEach { channel ->
            Timber.d("Starting distinct channel synchronization (From API to DB)")

            val programs = programRepository.deleteOldPrograms()
                    .flatMapObservable(ChannelRangeMapper(channel.id))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .toObservable()
                    .flatMap(epgRangeCache, 1)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .toObservable()
                    .timeout(5, TimeUnit.SECONDS)
                    .onErrorReturn(EpgMappers.EMPTY_ON_ERROR)

            syncChannelPrograms(programs, listOf(channel), true)
                    .ignoreElements()
                    .await()
        }
    }

    /**
     * Saves each program list through ProgramSaver, one list at a time, and runs SyncCompletion
     * with killApp once the source completes; observeOn only moves the emissions that follow onto
     * the IO scheduler.
     */
    private fun syncChannelPrograms(
            cache: Observable<List<EpgItem>>,
            channels: List<TvChannel>,
            killApp: Boolean
    ): Observable<Boolean> = cache.flatMap(ProgramSaver(this, channels) as Function<List<EpgItem>, Observable<Boolean>>, 1)
            .doOnNext(SaveResultCallback.SAVE_TO_DB)
            .doOnComplete(SyncCompletion(killApp, this, channels))
            .doOnError(StartupActions.LOG_ERROR)
            .observeOn(Schedulers.io())

    suspend fun runFullSync() {
        // 36_00_000 is 3,600,000 ms; a last sync at time T allows a new sync once Clock.now()
        // reaches T + 3,600,000.
        val timeSinceLastSync = 36_00_000L /* one hour in milliseconds */
        val lastSyncTime = lastSyncDate.millis

        // sync when never synced, when the last sync is an hour old or when there are no channels
        val isTimeToSync = lastSyncTime == 0L ||
                lastSyncTime + timeSinceLastSync <= Clock.now() ||
                getChannels().isEmpty()
        Timber.d("Is it time to sync - $isTimeToSync")
        if (!isTimeToSync) {
            return
        }
        // The order matters: channel cleanup runs first, then program sync, then the channel push
        // to the TV input, and program registration runs last.
        runDistinctChannelSync()
        runBasicSync()
        runLiveChannelSync()
        tvInputClient.registerPrograms(programRepository, context)
    }

    suspend fun runLiveChannelSync() {

        // Nothing is pushed to the TV input when no component name is set.
        serviceComponentName?.let { serviceComponentName ->
            getChannels().let {
                tvInputClient.syncChannels(
                        context,
                        tvSubscriptionRepository,
                        serviceComponentName,
                        it
                )
            }

        }
    }

    companion object {
        @JvmField
        var serviceComponentName: String? = null

        @JvmField
        val TAG: String = "TvSync"

        /**
         * Builds a package/class component string for each flavor; for other flavors,
         * "lv.lmt.straume.tvinput.StraumeTVInputService" becomes
         * "lv.lmt.straume/.tvinput.StraumeTVInputService", the shorthand with the class relative
         * to the package.
         */
        init {
            if (BuildConfig.FLAVOR == "development") {
                serviceComponentName =
                        "lv.lmt.straume.development/" + StraumeTVInputService::class.java.canonicalName
            } else if (BuildConfig.FLAVOR != "makit") {
                serviceComponentName = StraumeTVInputService::class.java.canonicalName
                serviceComponentName = serviceComponentName?.replace(
                        "lv.lmt.straume",
                        "lv.lmt.straume/"
                )
            } else {
                serviceComponentName =
                        "lv.lmt.straume.makit/" + StraumeTVInputService::class.java.canonicalName
            }
        }
    }
}
