/*
 * Gathers the profile data calls into one interface. The suspend members must be called from a
 * coroutine; the plain members can be called from any code. The calls cover favourites, watch
 * progress and watch reports, channel selection and the profile cache.
 */
package app.profile2

import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.profile.FavoriteContent
import lv.lmt.straume.common.model.PlaybackTime

/**
 * What the profile data source ([ProfileDataSource]) offers: favourites, watch progress and
 * watch reports, the channel lists and the cached profiles of the signed-in user.
 */
interface ProfileDataOperations {
    suspend fun removeFavoriteContent(contentId: Int)

    fun removeFavoriteContentFromCache(contentId: Int)

    /**
     * Returns a non-null Int while the setter takes null, so an implementation must map a cleared
     * id to some Int value.
     */
    fun getLastSelectedChannelId(): Int

    fun sendWatchStarted(contentId: Int, channelContentId: Int?, fromArchive: Boolean, sessionId: String)

    /**
     * Unlike sendWatchStarted, this requires a channelContentId.
     */
    fun sendWatchEnded(contentId: Int, time: PlaybackTime, fromArchive: Boolean, channelContentId: Int)

    fun setLastSelectedChannelId(channelId: Int?)

    /**
     * progressSeconds is required but totalSeconds may be null, so an implementation must handle a
     * missing total.
     */
    fun updateWatchProgress(
        contentId: Int,
        progressSeconds: Long,
        totalSeconds: Long?,
        last: Boolean,
        channelContentId: Int
    )

    suspend fun flushProgress()

    suspend fun getContentProgress(contentId: Int): ContentWatchSeconds

    fun cacheFavoriteContent(content: FavoriteContent)

    fun invalidateChannelListCache()

    fun clearProfiles()

    fun getUserProfiles(): List<Profile>

    fun refreshCache()

    suspend fun addFavoriteContent(contentId: Int)

    suspend fun getContentWatchSecondsList(): List<ContentWatchSeconds>

    suspend fun getFavoriteChannelLists(): List<FavoriteTvChannelList>

    suspend fun clearContentProgress(contentId: Int)

    fun resetProfileLists(channelIds: List<Int>)

    /**
     * Suspends, unlike getUserProfiles, which returns without waiting.
     */
    suspend fun getUserProfilesFromApiAndRefreshLocalCache(): List<Profile>

    fun saveProfile(profile: Profile)

    fun saveProfiles(profiles: List<Profile>)
}
