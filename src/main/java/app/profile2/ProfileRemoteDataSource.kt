/*
 * Wraps the remote API clients behind profile features: favourite channel lists, favourite
 * content, EPG recordings, notifiable items, watch progress, watch statistics and the active
 * profile. Most methods are a single suspend call to a client taken from ApiClientProvider,
 * returning the response's data field, while paged lists return the whole ApiData so callers can
 * drive paging with filter, page and pageSize. Only the user-profile fetch is serialized by the
 * mutex, and full watch progress is gathered through AllPagesLoader. Finished-watching stats are
 * sent fire-and-forget on the injected application scope rather than in the caller's coroutine.
 */
package app.profile2

import api.ApiClientProvider
import kotlinx.coroutines.tasks.await
import app.playback.DispatcherProvider
import app.playback.LoggingExceptionHandler
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.WatchedContentStats
import lv.lmt.straume.common.api.model.content.Notifiable
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.profile.EpgRecord
import lv.lmt.straume.common.api.model.profile.FavoriteContent
import lv.lmt.straume.common.model.FirebaseToken
import paginator.AllPagesLoader

class ProfileRemoteDataSource(
    private val appScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val apiClientProvider: ApiClientProvider,
) {
    /**
     * Used only by getWatchedProgressListFromApi to request every page of watch progress in one
     * call.
     */
    private val localCache = AllPagesLoader()
    /**
     * Guards only getUserProfilesFromApi, so concurrent callers fetch the user one at a time; no
     * other method takes this lock.
     */
    private val mutex = Mutex()

    suspend fun addChannelList(channelList: FavoriteTvChannelList): FavoriteTvChannelList {
        return apiClientProvider.getFavoritesApiClient().addFavorite(channelList).data
    }

    suspend fun addFavoriteContent(contentId: Int): FavoriteContent {
        return apiClientProvider.getProfileApiClient().getFavoriteContent(contentId).data
    }

    suspend fun addProgramToRecords(programId: Int): EpgRecord {
        return apiClientProvider.getEpgApiClient().addRecord(programId).data
    }

    suspend fun getAllFavoriteChannelLists(): List<FavoriteTvChannelList> {
        return apiClientProvider.getFavoritesApiClient().getAllChannelLists().data
    }

    suspend fun getFavoriteChannelListChannels(listId: Int): List<TvChannel> {
        return apiClientProvider.getFavoritesApiClient().fetchFavoriteContents(listId).data
    }

    /**
     * Returns the raw ApiData rather than its data field, leaving page handling to the caller; the
     * paged getters below follow the same shape.
     */
    suspend fun getFavoriteContentList(filter: String?, page: Int, pageSize: Int): ApiData<List<FavoriteContent>> {
        return apiClientProvider.getProfileApiClient().getFavoriteContentList(filter, page, pageSize)
    }

    /**
     * The fixed string is passed as the client's fourth argument alongside filter and paging,
     * naming related content paths to be returned with each notifiable.
     */
    suspend fun getNotifiableList(filter: String?, page: Int, pageSize: Int): ApiData<List<Notifiable>> {
        return apiClientProvider.getProfileApiClient().getNotifiableList(
            filter,
            page,
            pageSize,
            "content.channel,content.nextEpgEpisode.channel,content.category"
        )
    }

    suspend fun getRecordedProgramList(filter: String?, page: Int, pageSize: Int): ApiData<List<EpgRecord>> {
        return apiClientProvider.getProfileApiClient().getRecordedProgramList(filter, page, pageSize)
    }

    suspend fun getRecordedSeriesList(filter: String?, page: Int, pageSize: Int): ApiData<List<EpgRecord>> {
        return apiClientProvider.getProfileApiClient().getRecordedSeriesList(filter, page, pageSize)
    }

    suspend fun getUserProfilesFromApi(): List<Profile> {
        // Holding the lock across the network call means a second caller waits for the first
        // request to finish before issuing its own.
        return mutex.withLock {
            apiClientProvider.getUserApiClient().getUser().data.profiles
        }
    }

    suspend fun getWatchedProgressList(filter: String?, page: Int, pageSize: Int): ApiData<List<ContentWatchSeconds>> {
        return apiClientProvider.getProfileApiClient().getWatchedProgressList(filter, page, pageSize)
    }

    suspend fun getWatchedProgressListFromApi(): List<ContentWatchSeconds> {
        // The lambda receives a page number and the profile client and requests that page with no
        // filter and a page size of 200, so a profile with 450 entries would need pages of 200,
        // 200 and 50.
        return localCache.getAllPagesAtOnce(apiClientProvider.getProfileApiClient()) { page, profileApiClient ->
            profileApiClient.getWatchedProgressList(null, page, 200)
        }
    }

    /** The profile's watched seconds, every page (the launcher's Watch Next positions). */
    suspend fun getWatchSeconds(): List<ContentWatchSeconds> = getWatchedProgressListFromApi()

    suspend fun removeChannelList(listId: Int) {
        apiClientProvider.getFavoritesApiClient().deleteFavorite(listId)
    }

    suspend fun removeFavoriteContent(contentId: Int) {
        apiClientProvider.getProfileApiClient().removeFavoriteContent(contentId)
    }

    suspend fun removeProgramFromRecords(programId: Int) {
        apiClientProvider.getEpgApiClient().removeRecord(programId)
    }

    suspend fun sendWatchedContentStats(stats: WatchedContentStats) {
        apiClientProvider.getContentApiClient().sendStats(stats)
    }

    fun sendFinishedWatchingContent(watchedContentStats: WatchedContentStats) {
        // A channelContentId of -1 is cleared to null before sending; this mutates the caller's
        // object, so the caller also sees null afterwards.
        watchedContentStats.channelContentId?.let { channelContentId ->
            if (channelContentId == -1) {
                watchedContentStats.channelContentId = null
            }
        }
        // Launching on appScope lets the call return at once and outlive the caller; failures are
        // not rethrown but handled by LoggingExceptionHandler, whose message embeds the stats as
        // they were when the handler was built.
        appScope.launch(
            dispatcherProvider.defaultDispatcher() +
                    LoggingExceptionHandler("Error sending finished watching content with watchedContentStats $watchedContentStats to API", null)
        ) {
            apiClientProvider.getContentApiClient().sendStats(watchedContentStats)
        }
    }

    suspend fun setActiveProfile(profileId: Int) {
        // The messaging token is fetched as a task and awaited; if that task fails, await throws
        // and setActiveProfile is never sent to the API.
        val firebaseTokenHandler = FirebaseMessaging.getInstance().token
        val firebaseToken = FirebaseToken(firebaseTokenHandler.await())
        apiClientProvider.getProfileApiClient().setActiveProfile(profileId, firebaseToken)
    }

    /**
     * The list's own id selects which server list to replace, so it must already hold the id of an
     * existing list.
     */
    suspend fun updateFavoriteChannelList(channelList: FavoriteTvChannelList) {
        apiClientProvider.getFavoritesApiClient().updateFavorite(channelList.id, channelList)
    }
}
