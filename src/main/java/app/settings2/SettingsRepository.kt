/*
 * Serves app settings from a local cache and fetches them from the remote source only when nothing
 * is cached. At construction, a coroutine in the app scope fetches once and then refetches at an
 * interval taken from that first result. One mutex serializes cache reads in getSettings with each
 * fetch-and-save, and every fetch also replaces the global placeholder image list.
 */
package app.settings2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.KeyType
import lv.lmt.straume.common.api.model.Settings
import app.device.info.PlaceholderImages
import app.playback.DispatcherProvider
import app.playback.ErrorReporter.reportError

// Durations in seconds (stored in Settings as seconds)
private const val DEFAULT_INACTIVITY_DIALOG_TIMER_SECONDS = 180   // 3 minutes
private const val DEFAULT_INACTIVITY_TIMEOUT_SECONDS = 10800      // 3 hours
/**
 * Fallback of 600000 ms, used when the first fetch fails or reports a frequency of zero or less.
 */
const val ApiSyncDurationMs = 10 * 60 * 1000L // 10 minutes
class SettingsRepository(
    private val appScope: CoroutineScope,
    private val localDataSource: SettingsLocalDataSource,
    private val remoteApi: SettingsRemoteDataSource,
    private val dispatcherProvider: DispatcherProvider,
) {

    /**
     * This lock is not reentrant, so code that holds it must not call
     * getSettingsFromApiAndSaveToCache.
     */
    private val settingsMutex = Mutex()

    private var syncJob: Job

    init {
        syncJob = appScope.launch {
            // Runs once before the loop starts; if it fails, the default interval is used and
            // periodic syncing still begins.
            val initialSettings = try {
                getSettingsFromApiAndSaveToCache()
            } catch (ex: Exception) {
                reportError(ex, "Error synchronizing settings from API!", null)
                null
            }

            // configUpdateFrequency is in seconds, so 300 gives 300000 ms; the interval is fixed
            // here and later fetches never change it.
            val configUpdateFrequencyMs =
                initialSettings?.let { it.configUpdateFrequency * 1000L }?.takeIf { it > 0 } ?: ApiSyncDurationMs

            // This loop is a child of syncJob, so cancelling syncJob also ends it.
            launch {
                while (coroutineContext[Job]?.isActive == true) {
                    delay(configUpdateFrequencyMs)
                    try {
                        getSettingsFromApiAndSaveToCache()
                    } catch (ex: Exception) {
                        reportError(ex, "Error synchronizing settings from API!", null)
                    }
                }
            }
        }
    }


    /**
     * Non-positive values fall back to the default, so 0 yields 180 seconds; with an empty cache
     * this fetches, and a failed fetch throws to the caller.
     */
    suspend fun getInactivityDialogTimerLengthSeconds(): Int {
        val settings = getSettings()
        return settings.standbyCountdownLength.takeIf { it > 0 } ?: DEFAULT_INACTIVITY_DIALOG_TIMER_SECONDS
    }

    suspend fun getInactivityTimeoutBeforeSleepSeconds(): Int {
        val settings = getSettings()
        return settings.standbyTimeoutLength.takeIf { it > 0 } ?: DEFAULT_INACTIVITY_TIMEOUT_SECONDS
    }

    /**
     * There is no default here, so zero or negative stored values are returned as they are.
     */
    suspend fun getRewindOnResumeSec(): Int {
        val settings = getSettings()
        return settings.playerRewindOnResumeSec
    }

    /**
     * This read takes no lock and does not suspend; it returns null when the local source holds no
     * settings.
     */
    fun getCachedSettings(): Settings? {
        return localDataSource.observeSettings().current().firstOrNull()
    }

     suspend fun getSettings(): Settings {
        settingsMutex.withLock {
            // Try cached settings first
            getCachedSettings()?.let { cached ->
                return cached
            }
        }
        // Not cached - fetch from API (outside the lock, the fetch takes the same non-reentrant mutex)
        return getSettingsFromApiAndSaveToCache()
    }

     /**
      * The remote call and cache write run under the lock, so callers and the periodic sync fetch
      * one at a time; if the call throws, nothing is cached.
      */
     suspend fun getSettingsFromApiAndSaveToCache(): Settings {
        settingsMutex.withLock {
            return withContext(dispatcherProvider.defaultDispatcher()) {
                val apiSettings = remoteApi.getSettingsFromApi()
                localDataSource.syncSettings(apiSettings)
                PlaceholderImages.images = apiSettings.placeholderImages
                apiSettings
            }
        }
    }

    /**
     * This reads the cache only, so it returns false before the first successful sync and when no
     * toggle matches keyType.
     */
    fun isFeatureEnabled(keyType: KeyType): Boolean {
        return getCachedSettings()
            ?.featureToggleList
            ?.firstOrNull { it.getKey() == keyType }
            ?.isEnabled
            ?: false
    }


    companion object {
        /**
         * runSettingsSync as its state class (SettingsSyncContinuation) re-enters it: the sync the
         * repository runs at its start and then periodically (settings from the API into the cache).
         */
        @JvmStatic
        suspend fun runSyncLoop(repository: SettingsRepository, @Suppress("UNUSED_PARAMETER") timestamp: Long) =
            repository.getSettingsFromApiAndSaveToCache()
    }
}
