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
}
