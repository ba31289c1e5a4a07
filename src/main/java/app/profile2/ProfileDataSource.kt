/*
 * Serves a viewer's favourites, recordings, reminders, watch progress and favourite channel lists
 * by combining a local store, a remote API and several self-loading caches. Most writes call the
 * remote source, then adjust the matching cache and set the "favorites" entry of dirtyFlags to
 * false. Watch progress is gathered locally in watchedStatsCache by updateWatchProgress and is
 * sent either per item by sendWatchEnded or in a batch by flushProgress, and progress reads prefer
 * these unsent values. Construction starts a background cache-sync observer, may re-emit a cached
 * active profile, and finally registers the instance as localDataSource.dataOperations.
 */
package app.profile2

import auth.AuthDataSource
import network.ConnectivityChecker
import app.playback.DispatcherProvider
import app.playback.LoggingExceptionHandler
import app.activity.ContextFactory.createContext as contextProvider
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.WatchedContentStats
import lv.lmt.straume.common.api.model.content.Notifiable
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.profile.FavoriteContent
import lv.lmt.straume.common.model.PlaybackTime
import app.ui.helpers.toWatchSeconds
import app.settings2.SettingsSource
import fendarix.SmartListCache
import fendarix.UpdatedAfterFendaRix
import time.Clock

/**
 * Shared by the profile and watch-progress interfaces, so playback code and profile screens read
 * and write the same caches and pending progress.
 */
class ProfileDataSource(
    @JvmField val appScope: CoroutineScope,
    @JvmField val localDataSource: ProfileLocalDataSource,
    @JvmField val remoteDataSource: ProfileRemoteDataSource,
    @JvmField val settingsDataSource: SettingsSource,
    private val authenticationDataSource: AuthDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val connectivityChecker: ConnectivityChecker
) : ProfileDataOperations, app.watch.WatchProgressRepository {

    /**
     * Keyed by content id: membership, removal and insertion below all use the content id as the
     * key, and each cache gets its loader from a helper built around this instance.
     */
    @JvmField val favoritesCache = UpdatedAfterFendaRix(
        appScope,
        "Favorites",
        dispatcherProvider,
        FavoriteContentCacheLambda(this)::invoke
    )
    @JvmField val programRecordsCache = UpdatedAfterFendaRix(
        appScope,
        "Programs",
        dispatcherProvider,
        RecordedProgramsCacheLoader(this)::invoke
    )
    @JvmField val seriesRecordsCache = UpdatedAfterFendaRix(
        appScope,
        "Series",
        dispatcherProvider,
        RecordedSeriesCacheLoader(this)::invoke
    )

    @JvmField val contentWatchSecondsCache = UpdatedAfterFendaRix(
        appScope,
        "Progress",
        dispatcherProvider,
        ProgressCacheLoader(this)::invoke
    )

    @JvmField val reminderCache = UpdatedAfterFendaRix(
        appScope,
        "Reminder",
        dispatcherProvider,
        ReminderCacheLoader(this)::invoke
    )

    /**
     * Maps a favourite channel list id to its channel ids; filled from the API channels, from an
     * update's contents or from a cache update's list contents, and cleared when the list is
     * removed.
     */
    @JvmField val favoriteChannelListContents = mutableMapOf<Int, List<Int>>()

    /**
     * Setting value to null, as invalidateChannelListCache and refreshCache do, empties it so the
     * next read of flow goes through the loader again.
     */
    @JvmField val favoriteChannelListsCache = SmartListCache(
        FavoriteTvChannelListCacheLoader(this)::invoke,
        SharedPreferencesProvider(this)
    )

    @JvmField var lastUpdateTime = 0L
    @JvmField var job: Job? = null
    /**
     * Set to false whenever channel lists are invalidated, updated remotely or the whole cache is
     * refreshed.
     */
    @JvmField var channelListsLoaded = false
    @JvmField val dirtyFlags = HashMap<String, Boolean>()
    private val cacheMutex = Mutex()
    @JvmField val refreshMutex = Mutex()

    init {
        // The observer runs on the default dispatcher for the app scope's lifetime, separately
        // from the constructor.
        appScope.launch(
            dispatcherProvider.defaultDispatcher(),
            block = { CacheSyncObserver(this@ProfileDataSource).observeDataForCacheSync() }
        )
        // For the "Android-TV" auth scope the cached active profile is not re-emitted at start-up.
        if (authenticationDataSource.authScope != "Android-TV") {
            localDataSource.getCachedActiveProfile()?.let {
                localDataSource.scope.launch(
                    block = { EmitCachedProfileJob(
                        localDataSource,
                        it
                    )() }
                )
            }
        }
    }

    /**
     * getValue may suspend while the favourites cache loads; the answer is simply whether the id
     * is a key.
     */
    suspend fun isFavoriteContent(contentId: Int) =
        favoritesCache.getValue().containsKey(contentId)

    /**
     * The remote call comes first, so if it throws, the cached favourite is kept.
     */
    override suspend fun removeFavoriteContent(contentId: Int) {
        remoteDataSource.removeFavoriteContent(contentId)
        favoritesCache.cache.remove(contentId)
        setFavoritesFlag("favorites", false)
    }

    suspend fun removeFavoriteChannelList(listId: Int) {
        // An id that is not in the current list ends the call with no remote request.
        val list = favoriteChannelListsCache.flow.first().find { it.id == listId }
        list ?: return
        // The list leaves the cache before the remote removal, so a failing remote call still
        // leaves it out of the cache.
        favoriteChannelListsCache.remove(list)
        remoteDataSource.removeChannelList(list.id)
        favoriteChannelListContents.remove(listId)
    }

    /**
     * Changes only the cache; the server is not told.
     */
    override fun removeFavoriteContentFromCache(contentId: Int) {
        favoritesCache.cache.remove(contentId)
        setFavoritesFlag("favorites", false)
    }

    /**
     * Returns 0 when nothing is stored, the same value setLastSelectedChannelId writes for null.
     */
    override fun getLastSelectedChannelId() =
        localDataSource.sharedPreferences.getInt("lastSelectedChannelId", 0)

    override fun sendWatchStarted(
        contentId: Int,
        channelContentId: Int?,
        fromArchive: Boolean,
        sessionId: String
    ) {
        val stats = WatchedContentStats(
            action = WatchedContentStats.ACTION.STARTED,
            contentId = contentId,
            channelContentId = channelContentId,
            isArchive = fromArchive,
            sessionId = sessionId
        )
        // Fire-and-forget: a failure is logged by the exception handler and never reaches the
        // caller.
        appScope.launch(
            dispatcherProvider.defaultDispatcher() +
                LoggingExceptionHandler("Error sending stated to watch content with watchedContentStats $stats to API"),
            block = { SendStartWatchingContentJob(remoteDataSource, stats)() }
        )
    }

    override fun sendWatchEnded(
        contentId: Int,
        time: PlaybackTime,
        fromArchive: Boolean,
        channelContentId: Int
    ) {
        val watchEndedStats =
            localDataSource.watchedStatsCache[contentId]
        // With pending stats, those are sent as ENDED with the final playback times, and the cache
        // takes the watch seconds derived from them.
        if (watchEndedStats != null) {
            remoteDataSource.sendFinishedWatchingContent(
                watchEndedStats.copy(
                    action = WatchedContentStats.ACTION.ENDED,
                    seconds = time.seconds,
                    startSeconds = time.startSeconds
                )
            )
            val watchSeconds = watchEndedStats.toWatchSeconds()
            contentWatchSecondsCache.cache.put(watchSeconds.contentId, watchSeconds)
        } else {
            // Without pending stats, the report reuses the last cached progress, whose fields stay
            // null if nothing is cached.
            val watchSeconds = contentWatchSecondsCache.cache[contentId]
            val stats = WatchedContentStats(
                action = WatchedContentStats.ACTION.ENDED,
                contentId = contentId,
                channelContentId = channelContentId,
                contentProgressSeconds = watchSeconds?.seconds,
                totalProgressSeconds = watchSeconds?.totalSeconds,
                seconds = time.seconds,
                startSeconds = time.startSeconds,
                fromArchive = fromArchive
            )
            remoteDataSource.sendFinishedWatchingContent(stats)
        }
        // Removed in both branches, so flushProgress will not send this content again.
        localDataSource.watchedStatsCache.remove(contentId)
    }

    override fun setLastSelectedChannelId(channelId: Int?) {
        localDataSource.sharedPreferences.edit().putInt(
            "lastSelectedChannelId",
            channelId ?: 0
        ).apply()
    }

    override fun updateWatchProgress(
        contentId: Int,
        progressSeconds: Long,
        totalSeconds: Long?,
        last: Boolean,
        channelContentId: Int
    ) {
        // Clamps progress to the total: 130 with total 120 gives 120; a null total leaves 130.
        val ps =
            totalSeconds?.let { if (progressSeconds > totalSeconds) totalSeconds else progressSeconds }
                ?: progressSeconds
        // An existing entry is updated in place and keeps the channelContentId of its first call;
        // otherwise a new one is stored. The last flag is stored as fromArchive.
        localDataSource.watchedStatsCache[contentId]?.apply {
            contentProgressSeconds = ps
            totalProgressSeconds = totalSeconds
            fromArchive = last
        } ?: let {
            localDataSource.watchedStatsCache.put(
                contentId,
                WatchedContentStats(
                    contentId = contentId,
                    channelContentId = channelContentId,
                    contentProgressSeconds = ps,
                    totalProgressSeconds = totalSeconds,
                    fromArchive = last
                )
            )
        }
    }

    override suspend fun flushProgress() {
        // A snapshot is taken first so new progress can queue while this batch is sent.
        val flushStatsCache =
            HashMap(localDataSource.watchedStatsCache)
        // Pending stats are dropped even when nothing gets sent
        localDataSource.watchedStatsCache.clear()
        if (connectivityChecker.isOffline()) return
        flushStatsCache.entries.forEach {
            val stats = it.value
            // A missing value counts as 0: progress 300 with total 90 sends 90, and with no total
            // sends 0.
            stats.contentProgressSeconds =
                min(stats.contentProgressSeconds ?: 0L, stats.totalProgressSeconds ?: 0L)
            stats.action = WatchedContentStats.ACTION.PROGRESS
            // -1 marks no channel, as clearContentProgress passes, and is sent as null.
            if (stats.channelContentId == -1) stats.channelContentId = null
            remoteDataSource.sendWatchedContentStats(stats)
            // Each item reaches the cache only after its send; if a send throws, the rest of the
            // batch is lost because the queue was already cleared.
            contentWatchSecondsCache.put(stats.toWatchSeconds())
        }
    }

    /**
     * The result is never null: with no local or cached value an empty ContentWatchSeconds for the
     * id is returned.
     */
    override suspend fun getContentProgress(contentId: Int): ContentWatchSeconds {
        // Unsent local progress takes precedence over the cached one
        return localDataSource.watchedStatsCache[contentId]?.toWatchSeconds() ?: contentWatchSecondsCache.getValue()[contentId] ?: ContentWatchSeconds(contentId)
    }

    override fun cacheFavoriteContent(content: FavoriteContent) {
        favoritesCache.cache.put(content.contentId, content)
        setFavoritesFlag("favorites", false)
    }

    /**
     * Forces the next favourite channel list read to reload.
     */
    override fun invalidateChannelListCache() {
        channelListsLoaded = false
        favoriteChannelListsCache.value = null
    }

    override fun clearProfiles() {
        localDataSource.profileCache = null
    }

    /**
     * Empty after clearProfiles until profiles are stored again.
     */
    override fun getUserProfiles(): List<Profile> = localDataSource.profileCache?.value ?: emptyList()

    /**
     * Also forgets the stored favourite channel list id by saving -1 and clears all dirty flags,
     * before launching the remote cache reset in the background.
     */
    override fun refreshCache() {
        localDataSource.saveFavChannelListId(-1)
        favoriteChannelListsCache.value = null
        channelListsLoaded = false
        dirtyFlags.clear()
        appScope.launch(
            context = contextProvider(
                "Error flushing progress during refresh cache",
                null,
                2,
                dispatcherProvider.defaultDispatcher()
            ),
            block = { ResetRemoteDataCacheJob(this@ProfileDataSource)() }
        )
    }

    /**
     * The server's response, not just the id, is what enters the cache.
     */
    override suspend fun addFavoriteContent(contentId: Int) {
        val resp = remoteDataSource.addFavoriteContent(contentId)
        favoritesCache.put(resp)
        setFavoritesFlag("favorites", false)
    }

    /**
     * Always goes to the API; no cache is used.
     */
    override suspend fun getContentWatchSecondsList() =
        remoteDataSource.getWatchedProgressListFromApi()

    override suspend fun getFavoriteChannelLists() =
        favoriteChannelListsCache.flow.first()

    /**
     * Only queues zero progress with total 0 and no channel; nothing is sent until the next
     * flushProgress or sendWatchEnded.
     */
    override suspend fun clearContentProgress(
        contentId: Int
    ) {
        updateWatchProgress(contentId, 0L, 0L, false, -1)
    }

    override fun resetProfileLists(channelIds: List<Int>) {
        localDataSource.saveSelectedChannelIds(null)
    }

    /**
     * Returns the id from the server's response, which is also what enters the cache.
     */
    suspend fun addFavoriteChannelList(list: FavoriteTvChannelList): Int {
        val resp = remoteDataSource.addChannelList(list)
        favoriteChannelListsCache.add(resp)
        return resp.id
    }

    suspend fun addProgramToRecords(contentId: Int) {
        // Ids of zero or below are logged and ignored, with no remote call.
        if (contentId <= 0) {
            Timber.d("Error, can't record program with id $contentId")
            return
        }
        val resp = remoteDataSource.addProgramToRecords(contentId)
        programRecordsCache.cache.put(resp.contentId, resp)
        setFavoritesFlag("favorites", false)
    }

    /** addProgramToRecords under the name the record continuation (RecordProgramContinuation) calls. */
    suspend fun recordProgram(contentId: Int) = addProgramToRecords(contentId)

    /** addSeriesToRecords under the name the record continuation (RecordProgramContinuation) calls. */
    suspend fun recordSeries(seriesContentId: Int) = addSeriesToRecords(seriesContentId)

    suspend fun addSeriesToRecords(seriesContentId: Int) {
        if (seriesContentId <= 0) {
            Timber.d("Error, can't record series with seriesContentId $seriesContentId")
            return
        }
        val resp = remoteDataSource.addProgramToRecords(seriesContentId)
        // Cached under the content id from the response, not the id passed in.
        seriesRecordsCache.cache.put(resp.contentId, resp)
        setFavoritesFlag("favorites", false)
    }

    /**
     * Reads channel ids from each entry's contentId, whereas updateFavoriteChannelListCache reads
     * them from each item's id.
     */
    suspend fun updateFavoriteChannelList(list: FavoriteTvChannelList) {
        remoteDataSource.updateFavoriteChannelList(list)
        channelListsLoaded = false
        list.contents?.let { favCont ->
            favoriteChannelListContents[list.id] = favCont.map { it.contentId }
        }
    }

    suspend fun updateFavoriteChannelListCache(list: FavoriteTvChannelList) {
        // Replaces the list with the same id; if none matches, the list is unchanged but updatedAt
        // is still moved to now.
        favoriteChannelListsCache.value =
            favoriteChannelListsCache.flow.first().map { if (it.id == list.id) list else it }
        favoriteChannelListsCache.updatedAt = Clock.now()
        list.favoriteListContents?.let { fl ->
            favoriteChannelListContents[list.id] = fl.map { it.id }
        }
    }

    override suspend fun getUserProfilesFromApiAndRefreshLocalCache() =
        remoteDataSource.getUserProfilesFromApi()
            .also {
                localDataSource.updateProfileList(it)
            }

    /**
     * As a side effect, the returned channels' ids are recorded for the list.
     */
    suspend fun getFavoriteChannelListChannelsFromApi(listId: Int): List<TvChannel> =
        remoteDataSource.getFavoriteChannelListChannels(listId).also { tvChannels ->
            favoriteChannelListContents[listId] = tvChannels.map { it.id }
        }

    suspend fun removeProgramFromRecords(contentId: Int) {
        remoteDataSource.removeProgramFromRecords(contentId)
        programRecordsCache.cache.remove(contentId)
        setFavoritesFlag("favorites", false)
    }

    /**
     * Uses the same remote removal as programs; only the cache that is changed differs.
     */
    suspend fun removeSeriesFromRecords(contentId: Int) {
        remoteDataSource.removeProgramFromRecords(contentId)
        seriesRecordsCache.cache.remove(contentId)
        setFavoritesFlag("favorites", false)
    }

    /**
     * Changes only local state; the server is not told.
     */
    suspend fun removeFavoriteChannelListFromCache(channelList: FavoriteTvChannelList) {
        favoriteChannelListsCache.flow.first().find {
            it.id == channelList.id
        }?.let {
            favoriteChannelListsCache.remove(it)
            favoriteChannelListContents.remove(it.id)
        }
        // Saving -1, the same default used when reading, keeps the stored favourite list id from
        // pointing at a list that is gone.
        if (localDataSource.sharedPreferences.getInt("favChannelListId", -1) == channelList.id) {
            localDataSource.saveFavChannelListId(-1)
        }
    }

    /**
     * Values are returned in the map's iteration order; getValue may suspend while reminders load.
     */
    suspend fun getNotifiableList(): List<Notifiable> =
        reminderCache.getValue().values.toList()

    /**
     * Every caller in this class passes "favorites" and false.
     */
    fun setFavoritesFlag(key: String, value: Boolean) {
        dirtyFlags[key] = value
    }

    override fun saveProfile(profile: Profile) {
        localDataSource.saveProfile(profile)
    }

    override fun saveProfiles(profiles: List<Profile>) {
        localDataSource.updateProfileList(profiles)
    }

    /** Which pages (by id or slug) have been loaded since the cache was last reset. */
    @JvmField
    val loadedPages: HashMap<String, Boolean> = HashMap()

    /**
     * Entries persist until something clears loadedPages.
     */
    fun setPageFlag(pageIdOrSlug: String, loaded: Boolean) {
        loadedPages[pageIdOrSlug] = loaded
    }

    /** The channel ids of each favourite channel list (favoriteChannelListContents). */
    val channelIdsByListId: Map<Int, List<Int>> get() = favoriteChannelListContents

    /** The same as getFavoriteChannelListChannelsFromApi. */
    suspend fun getFavoriteChannelListChannels(listId: Int): List<TvChannel> =
        getFavoriteChannelListChannelsFromApi(listId)

    /**
     * Runs after every property initializer above, including loadedPages, so localDataSource gets
     * a fully built instance.
     */
    init {
        localDataSource.dataOperations = this
    }
}
