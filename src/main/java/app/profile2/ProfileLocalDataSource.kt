package app.profile2

import android.content.Context
import app.playback.DispatcherProvider
import app.playback.TimeoutValue
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.WatchedContentStats

class ProfileLocalDataSource(
    context: Context,
    internal val scope: CoroutineScope,
    internal val gson: Gson,
    private val dispatcherProvider: DispatcherProvider
) : errors.ErrorHandler.ProfileSource {
    // Cached profile list
    internal var profileCache: TimeoutValue<MutableList<Profile>>? = null

    private val profileList = MutableStateFlow<List<Profile>>(emptyList())

    /** The last profile list given to updateProfileList. */
    override val profiles: StateFlow<List<Profile>> = profileList

    /**
     * Private mode keeps this preferences file to this app.
     */
    private val preferences =
        context.getSharedPreferences("profilePreferences", Context.MODE_PRIVATE)

    /** The id of the profile the profile list flags default, kept in these preferences. */
    @JvmField
    val defaultProfileId = DefaultProfileId()

    inner class DefaultProfileId {
        /** Stores [profileId] under "defaultProfileId". */
        fun set(profileId: Int) {
            preferences.edit().putInt("defaultProfileId", profileId).apply()
        }
    }

    /**
     * Replay of one hands the latest profile to every new collector.
     */
    internal val profileChannel = MutableSharedFlow<Profile>(replay = 1)
    val profileEvents: SharedFlow<Profile> = profileChannel

    internal val watchedStatsCache = HashMap<Int, WatchedContentStats>()

    /**
     * Reads back the profile JSON written by saveProfile.
     */
    override fun getCachedActiveProfile() =
        preferences.getString("cachedActiveProfile", "")?.let {
            gson.fromJson(it, Profile::class.java)
        }


    fun saveProfile(profile: Profile) {
        // apply writes to disk asynchronously, and the emit runs in its own coroutine, so
        // collectors may see it after this returns.
        preferences.edit().putString("cachedActiveProfile", gson.toJson(profile)).apply()
        scope.launch {
            profileChannel.emit(profile)
        }
    }

    // Update the cache in updateProfileList method
    fun updateProfileList(updatedProfileList: MutableList<Profile>) {
        profileList.value = updatedProfileList
        // Update the cache with the new profile list
        profileCache = TimeoutValue(
            updatedProfileList,
            300000L,
            scope,
            dispatcherProvider
        )

    }

    fun saveFavChannelListId(favChannelListId: Int) {
        preferences.edit().putInt("favChannelListId", favChannelListId).apply()
    }

    /**
     * Saved as JSON text, since SharedPreferences cannot hold an integer list.
     */
    fun saveSelectedChannelIds(selectedChannelIds: List<Int>) {
        preferences.edit()
            .putString("selectedChannelListChannelIds", gson.toJson(selectedChannelIds)).apply()
    }

    /** The content id of the channel the active profile played last, or null. */
    fun getLastPlayedChannelId(): Int? = getCachedActiveProfile()?.lastChannelContentId
    /** The preferences file of this source, for the profile data sources. */
    val sharedPreferences: android.content.SharedPreferences get() = preferences

    /** The active profile held in memory; null after a switch to guest. */
    var cachedProfile: Profile? = null

    private val profileCleared = MutableSharedFlow<Profile?>()

    /** The active profile: each saved profile, and null once it is cleared by saveProfile(null). */
    val currentProfile: kotlinx.coroutines.flow.Flow<Profile?> =
        kotlinx.coroutines.flow.merge(profileChannel, profileCleared)

    /** Clears the stored active profile; late collectors of profileEvents no longer get the old one. */
    fun saveProfile(profile: Nothing?) {
        preferences.edit().remove("cachedActiveProfile").apply()
        profileChannel.resetReplayCache()
        scope.launch {
            profileCleared.emit(profile)
        }
    }

    fun saveProfileToken(profileToken: String?) {
        preferences.edit().putString("profileToken", profileToken).apply()
    }

    fun saveProfileId(profileId: Int) {
        preferences.edit().putInt("profileId", profileId).apply()
    }

    /** With null, the stored channel ids are dropped. */
    fun saveSelectedChannelIds(selectedChannelIds: Nothing?) {
        preferences.edit().remove("selectedChannelListChannelIds").apply()
    }

    /** The Gson the stored values are written with, for Java callers. */
    val jsonParser: Gson get() = gson

    /**
     * The profile data source built on this store (ProfileDataSource registers itself): the watch
     * reports below go through it. Before it exists they are dropped.
     */
    @Volatile
    var dataOperations: ProfileDataOperations? = null

    /** Reports the end of watching (ProfileDataSource.sendWatchEnded). */
    fun savePlaybackTime(contentId: Int, time: lv.lmt.straume.common.model.PlaybackTime, fromArchive: Boolean, channelContentId: Int) {
        dataOperations?.sendWatchEnded(contentId, time, fromArchive, channelContentId)
    }

    /** Records watch progress (ProfileDataSource.updateWatchProgress). */
    fun saveRecord(contentId: Int, progressSeconds: Long, totalSeconds: Long?, last: Boolean, channelContentId: Int) {
        dataOperations?.updateWatchProgress(contentId, progressSeconds, totalSeconds, last, channelContentId)
    }

    /** Reports the start of watching (ProfileDataSource.sendWatchStarted). */
    fun saveWatchedSeconds(contentId: Int, channelContentId: Int?, fromArchive: Boolean, sessionId: String?) {
        dataOperations?.sendWatchStarted(contentId, channelContentId, fromArchive, sessionId ?: "")
    }

    /** Reloads the profile list from the API into this store. */
    suspend fun syncProfiles() {
        dataOperations?.getUserProfilesFromApiAndRefreshLocalCache()
    }

    /** Stores the selected channel list's channel ids; null drops them. */
    fun updateFavoriteList(channelIds: List<Int>?) {
        if (channelIds == null) saveSelectedChannelIds(null) else saveSelectedChannelIds(channelIds)
    }
}
