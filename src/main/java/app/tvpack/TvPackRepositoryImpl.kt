/*
 * Keeps a local tv pack store filled from a remote source and serves reads from it. On
 * construction it watches settings, and each new update interval cancels the running sync loop and
 * starts a TvPackSyncJob with that interval. Reads take storeMutex and return the stored list.
 * When the store is empty they fall back to a remote fetch, which saves the fetched list into the
 * store under the same mutex.
 */
package app.tvpack

import app.playback.DispatcherProvider
import app.tvpack2.TvPackRepository
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber
import lv.lmt.straume.common.api.model.TvPack
import app.settings2.SettingsSource
import app.tvpack.limitInterval
import app.tvpack.unwrapResult

class TvPackRepositoryImpl(
    private val appScope: kotlinx.coroutines.CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val remoteDataSource: TvPackRemoteDataSource,
    private val tvPackLocalDataSource: TvPackStore,
    private val settingsLocalDataSource: SettingsSource,
) : TvPackRepository {
    /**
     * Guards the local store for both reads and fetch-and-save; a Mutex is not reentrant, so
     * getAllTvPacks must release it before calling getRemoteTvPackList.
     */
    private val storeMutex = Mutex()
    private var syncJob: kotlinx.coroutines.Job? = null
    /**
     * Last interval that started a sync loop; compared against each settings emission.
     */
    private var lastSyncInterval: Long = 0L

    init {
        appScope.launch {
            // The settings frequency is in seconds, so a value of 60 becomes 60000 ms before
            // limitInterval is applied with the 3600000 ms argument.
            settingsLocalDataSource.observeSettings().collect { settings ->
                val updateIntervalMs =
                    limitInterval(
                        settings.tvPacksUpdateFrequency * 1000L,
                        3600000L,
                    )
                // A settings emission that yields the interval already in use is ignored, so the
                // loop restarts only when the interval changes.
                if (lastSyncInterval == updateIntervalMs) {
                    return@collect
                }
                lastSyncInterval = updateIntervalMs
                Timber.d(
                    "Starting tv pack sync with interval $updateIntervalMs ms"
                )
                // The previous loop is cancelled before the new one is stored, so two loops never
                // run side by side from this collector.
                syncJob?.cancel()
                syncJob = appScope.launch(SupervisorJob()) {
                    // Refreshes the stored tv packs once per interval
                    // The first fetch runs at once; later fetches follow each delay. A failed
                    // fetch is reported and the loop goes on (TvPackSyncJob).
                    TvPackSyncJob(this@TvPackRepositoryImpl, updateIntervalMs)(this)
                }
            }
        }
    }

    override suspend fun getRemoteTvPackList(): List<TvPack> =
        withContext(dispatcherProvider.defaultDispatcher()) {
            storeMutex.withLock {
                // Fetching and saving happen under one lock, so a concurrent getAllTvPacks waits
                // until the new list is in the store.
                val remoteTvPackList = remoteDataSource.getAllTvPacks().unwrapResult()
                tvPackLocalDataSource.setTvPacks(
                    remoteTvPackList,
                )
                return@withContext remoteTvPackList
            }
        }

    /**
     * Matches on code and returns the first hit or null; this can trigger a remote fetch when the
     * store is empty.
     */
    override suspend fun getTvPack(tvPackCode: String): TvPack? =
        getAllTvPacks().find { it.code == tvPackCode }

    /**
     * An empty stored list counts as missing: takeIf turns [] into null, and the elvis then calls
     * getRemoteTvPackList after the lock is released.
     */
    override suspend fun getAllTvPacks(): List<TvPack> = storeMutex.withLock {
        tvPackLocalDataSource.getTvPacks().takeIf { it.isNotEmpty() }
    } ?: getRemoteTvPackList()

    /** The same as getRemoteTvPackList, under the name the sync loop (TvPackSyncJob) calls. */
    suspend fun fetchRemoteTvPackList(): List<TvPack> = getRemoteTvPackList()
}
