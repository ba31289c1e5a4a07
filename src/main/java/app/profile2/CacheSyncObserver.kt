/*
 * Keeps the profile caches and the progress-sending job in step with the current settings and
 * profile. When a profile is set, each emission restarts syncing of every cache with TTLs derived
 * from settings. With no profile, it cancels all five cache syncs. The job and its cadence are
 * stored on the shared data source, so later emissions can tell whether to relaunch it. The call
 * suspends while the upstream flows keep emitting.
 */
package app.profile2

import app.playback.LoggingExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import app.ui.helpers.positiveLongOr

class CacheSyncObserver(
    private val dataSource: ProfileDataSource,
) {
    /**
     * Observes settings and profile changes and starts/updates/cancels
     * the profile caches accordingly.
     *
     * Ensures caches are collecting data only when a profile is active.
     */
    suspend fun observeDataForCacheSync() {
        // After both flows have emitted once, the block runs again on every emission from either
        // one.
        combine(
            dataSource.settingsDataSource.observeSettings(),
            dataSource.localDataSource.currentProfile,
        ) { settings, profile ->
            if (profile != null) {
                Timber.i("Starting cache sync for profile: ${profile.profileName}")
                val profileId = profile.id

                // The setting is in seconds and is turned into milliseconds, so 900 gives 900000.
                // One hour, 3600000 ms, is passed as the fallback.
                val npvrTtlMillis = positiveLongOr(settings.npvrUpdateFrequency * 1_000L, 60 * 60 * 1_000L)
                dataSource.programRecordsCache.startSync(profileId, npvrTtlMillis)
                dataSource.seriesRecordsCache.startSync(profileId, npvrTtlMillis)

                val metadataTtlMillis = positiveLongOr(settings.watchedUpdateFrequency * 1_000L, 60 * 60 * 1_000L)
                dataSource.contentWatchSecondsCache.startSync(profileId, metadataTtlMillis)

                val reminderTtlMillis = positiveLongOr(settings.remindersUpdateFrequency * 1_000L, 60 * 60 * 1_000L)
                dataSource.reminderCache.startSync(profileId, reminderTtlMillis)

                val favoriteTtlMillis = positiveLongOr(settings.favoritesUpdateFrequency * 1_000L, 60 * 60 * 1_000L)
                dataSource.favoritesCache.startSync(profileId, favoriteTtlMillis)

                // The default here is five minutes, 300000 ms, shorter than the cache fallbacks.
                val updateCadenceMillis = positiveLongOr(settings.progressSendFrequency * 1_000L, 5 * 60 * 1_000L)
                // The job is relaunched only if none is active or the cadence changed. Repeated
                // emissions with the same cadence keep the running job.
                if (dataSource.job?.isActive != true || dataSource.lastUpdateTime != updateCadenceMillis) {
                    dataSource.lastUpdateTime = updateCadenceMillis
                    // The old job is cancelled before the reference is replaced, so the old sender
                    // is not left running beside the new one.
                    dataSource.job?.cancel()
                    dataSource.job =
                        dataSource.appScope.launch(
                            context = LoggingExceptionHandler("Error saving progress!"),
                            block = ProgressSendingJob(updateCadenceMillis, dataSource)::invoke,
                        )
                }
            } else {
                Timber.i("Switching to guest, cancelling cache sync")
                dataSource.programRecordsCache.cancelSync()
                dataSource.seriesRecordsCache.cancelSync()
                dataSource.contentWatchSecondsCache.cancelSync()
                dataSource.reminderCache.cancelSync()
                dataSource.favoritesCache.cancelSync()
            }
        }.collect()
    }
}
