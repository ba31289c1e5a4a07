package app.content2

import kotlinx.coroutines.tasks.await
import api.ApiClientProvider
import kotlinx.coroutines.flow.first
import app.playback.DispatcherProvider
import app.playback.TimeoutValue
import app.profile2.ProfileLocalDataSource
import app.profile2.clearCachedProfiles
import app.profile2.clearProfileList
import app.profile2.getProfiles
import app.profile2.setActiveProfile
import app.profile2.setActiveProfileId
import app.profile2.setLastChannelContentId
import app.profile2.setProfiles
import app.profile2.updateProfile
import app.pusher.WebSocketEventSource
import app.user.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.AcceptancePostBody
import lv.lmt.straume.common.api.model.Acceptance
import lv.lmt.straume.common.api.model.KtnSubscription
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.ProfilePreferences
import lv.lmt.straume.common.api.model.ProfileSaveObject
import lv.lmt.straume.common.api.model.UserDevice
import preferences.UserPreferences
import retrofit2.HttpException
import retrofit2.Response

/**
 * Repository for managing user profiles and profile-related data.
 *
 * This class handles CRUD operations for profiles, manages the active profile state,
 * and syncs data between remote API and local cache.
 *
 * It provides reactive access to profile lists through [profileListFlow] and maintains
 * the currently active profile state.
 *
 * @property apiClient API client provider
 * @property profileLocalDataSource Local storage for profiles
 * @property webSocketDataSource WebSocket data source
 * @property sharedPreferenceManager SharedPreferences manager
 * @property userLocalDataSource Local user data source
 * @property appScope Application-scoped coroutine scope
 * @property dispatcherProvider Provider for coroutine dispatchers
 */
class ProfileRepository(
    private val apiClient: ApiClientProvider,
    val profileLocalDataSource: ProfileLocalDataSource,
    val webSocketDataSource: WebSocketEventSource,
    val sharedPreferenceManager: UserPreferences,
    private val userLocalDataSource: UserSession,
    private val appScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) {
    // Loads the acceptances from the API and caches them for 15 seconds
    private suspend fun refreshProfiles(): List<Acceptance> = fetchMutex.withLock {
        val freshList = apiClient.getMainApiClient().getAcceptances().data
        // The list is returned directly rather than read back from currentAcceptances, so the
        // caller gets data even if the cached value has already expired.
        currentAcceptances = TimeoutValue(freshList, 15000, appScope, dispatcherProvider)
        freshList
    }

    private var currentAcceptances: TimeoutValue<List<Acceptance>>? = null
    private val _activeProfileFlow = MutableStateFlow(false)

    /**
     * StateFlow emitting whether the currently active profile is a child profile.
     */
    val activeProfileFlow: StateFlow<Boolean> = _activeProfileFlow

    /**
     * Flow emitting the complete list of profiles for the current user.
     *
     * This flow first attempts to emit cached profiles from local storage, and
     * if empty, loads profiles from the remote API.
     */
    val profileListFlow: Flow<List<Profile>> = flow {
        var profileList = profileLocalDataSource.getProfiles()
        if (profileList.isEmpty()) {
            profileList = profileLocalDataSource.loadProfiles()
        }

        emit(profileList)
    }
    /**
     * Serializes the read-modify-write steps on the local profile list, so concurrent edits don't
     * overwrite each other.
     */
    private val _mutex = Mutex()

    /**
     * Serializes acceptance fetches and the assignment of currentAcceptances.
     */
    private val fetchMutex = Mutex()

    val acceptancesFlow: Flow<List<Acceptance>> = flow {
        // This read happens outside fetchMutex. Two collectors that both find no cached value will
        // each call refreshProfiles, one after the other.
        val cached = currentAcceptances?.value
        if (cached != null) {
            emit(cached)
        } else {
            emit(refreshProfiles())
        }
    }

    suspend fun updateProfilesFromApi() {
        clearSession()
        // Emptying the local list here makes profileListFlow find no cached profiles and fall back
        // to loadProfiles.
        profileLocalDataSource.clearProfileList()
        val profileList = profileListFlow.first()
        // When no profile is flagged active, null is passed on. The child-profile flag then
        // becomes false.
        val firstProfile = profileList.firstOrNull { it.isActive == true }
        setActiveProfile(firstProfile)
    }

    fun clearSession() {
        profileLocalDataSource.clearCachedProfiles()
        profileLocalDataSource.setActiveProfile(null)
        sharedPreferenceManager.setLastChannelListIndex(-1)
    }

    /**
     * Deletes the profile with the given ID on the server and reloads the local profile list.
     *
     * If the deleted profile was the active one, the newly active profile is applied,
     * the session data is cleared and the WebSocket data source is notified.
     */
    internal suspend fun deleteProfile(id: Int) {
        val response = apiClient.getProfileApiClient().deleteProfile(id)

        // Any error body becomes an HttpException carrying the response status code. Nothing after
        // it runs.
        response.errorBody()?.let {
            throw HttpException(Response.error<Any>(response.code(), it))
        }

        // This lookup must run before loadProfiles, because the reloaded list no longer contains
        // the deleted profile. An unknown id counts as not active.
        val isProfileDeleted = profileLocalDataSource.getProfiles().find { it.id == id }
        val profileActivationStatus = isProfileDeleted?.isActive ?: false

        profileLocalDataSource.loadProfiles()

        if (profileActivationStatus) {
            // first throws NoSuchElementException if the reloaded list has no active profile.
            val newActiveProfile: Profile = profileLocalDataSource
                .getProfiles().first { it.isActive }

            setActiveProfile(newActiveProfile)
            markActiveProfileLocally(newActiveProfile)

            // This runs after the new profile is applied. The cached profiles are dropped and the
            // last channel list index is reset to -1.
            clearSession()
            webSocketDataSource.acknowledge(null)
        }
    }

    suspend fun flushUserDeviceSession(id: Int) {
        val response = apiClient.getUserApiClient().deleteUserDevice(id)
        response.errorBody()?.run { throw HttpException(Response.error<Any>(response.code(), this)) }
    }

    /**
     * Retrieves the current active profile from the remote API.
     *
     * @return The currently active profile, or null without a request when
     * [UserSession.isLoggedIn] returns true
     */
    suspend fun getCurrentProfileFromApi(): Profile? {
        if (userLocalDataSource.isLoggedIn()) return null

        val apiClient = apiClient.getProfileApiClient()
        return apiClient.getCurrentProfile().data
    }

    /**
     * Fetches viewing preferences for the current profile from the remote API.
     *
     * @return Preferences of the active profile
     */
    suspend fun getProfilePreferences(): ProfilePreferences? {
        val response = apiClient.getProfileApiClient().getPreferences()

        return response.data
    }

    suspend fun getUserDevices(): List<UserDevice> {
        val userDevices = apiClient.getUserApiClient().getUserDevices()
        return userDevices.data
    }

    /**
     * Fetches the list of TV packages the user is subscribed to.
     *
     * @return List of KTN subscriptions, or an empty list without a request when
     * [UserSession.isLoggedIn] returns true
     */
    suspend fun getUserTvPacksSubscribed(): List<KtnSubscription>? {
        if (userLocalDataSource.isLoggedIn()) return emptyList()

        val userApi = apiClient.getUserApiClient()
        val user = userApi.getUser().data

        return user.tvSubscriptions
    }

    fun markActiveProfileLocally(profile: Profile) {
        val updated = profileLocalDataSource.getProfiles().map {
            // Only profiles whose id matches get isActive = true. If no id matches, every profile
            // ends up inactive.
            it.copy(isActive = it.id == profile.id)
        }

        profileLocalDataSource.setProfiles(updated)
    }

    @JvmName("addProfileToLocalCache")
    internal suspend fun addProfileToLocalCache(profile: Profile) = _mutex.withLock {
        // A profile already in the list, compared by equals, leaves the cache untouched and
        // nothing is written.
        profileListFlow.first().takeUnless { it.contains(profile) }?.toMutableList()?.run {
            add(profile)

            // Keeps the list in ascending createdAt order. A single-element list needs no sorting.
            if (size > 1) sortWith(ProfileCreatedAtComparator())

            profileLocalDataSource.setProfiles(this)
        }
    }

    @JvmName("deleteProfileFromLocalCache")
    internal suspend fun deleteProfileFromLocalCache(profile: Profile) = _mutex.withLock {
        val currentProfiles = profileListFlow.first().toMutableList()

        // Only the first equal element is removed. If there is no match, the unchanged list is
        // still written back.
        currentProfiles.remove(profile)
        profileLocalDataSource.setProfiles(currentProfiles)
    }

    internal suspend fun replaceProfileInLocalCache(updatedProfile: Profile) = _mutex.withLock {
        val currentProfiles = profileListFlow.first().toMutableList()

        // Every entry with a matching id is replaced. If none matches, the list is saved unchanged
        // and the profile is not added.
        val updatedProfiles = currentProfiles.map { oldProfile ->
            if (oldProfile.id == updatedProfile.id) {
                updatedProfile
            } else {
                oldProfile
            }
        }

        profileLocalDataSource.setProfiles(updatedProfiles)
    }

    /** Saves the profile (saveProfile), as the profile save task calls it. */
    internal suspend fun save(profile: Profile) = saveProfile(profile)

    /**
     * Saves or updates a profile to the remote API.
     *
     * If the profile has id == -1, it's treated as a new profile and created.
     * Otherwise, the existing profile is updated.
     *
     * After saving to the API, the local profile cache is updated accordingly:
     * - If the profile is active, it's updated locally
     * - The full profile list is then reloaded
     *
     * @param profile The profile to save (must have an image set)
     *
     * @throws NoSuchFieldException if the profile has no image
     */
    internal suspend fun saveProfile(profile: Profile) {
        // The image is checked first, so a profile without one never reaches the API.
        val image = profile.image ?: throw NoSuchFieldException("Error! No image set for profile!")

        val profileSaveObject = ProfileSaveObject(
            name = profile.profileName,
            imageId = image.id,
            interestsNotifications = "",
            isChild = profile.isChild,
        )

        val profileId = profile.id
        val apiClient = apiClient.getProfileApiClient()

        // An id of -1 marks a profile that does not exist on the server yet.
        if (profileId == -1)
            apiClient.saveProfile(profileSaveObject)
        else
            apiClient.updateProfile(profileId, profileSaveObject)

        // Only the active profile is updated in the local storage
        when {
            profile.isActive == true -> profile
            else -> null
        }?.run { profileLocalDataSource.updateProfile(this) }

        profileLocalDataSource.loadProfiles()
    }

    suspend fun updateAcceptances(body: AcceptancePostBody) = apiClient.getUserApiClient()
        .postAcceptances(body)
        .run { this.data }

    /** Tells the back end which profile is now active, with the current push token (POST /profile/set/{id}). */
    suspend fun setActiveProfileRemote(profile: Profile) {
        val firebaseToken = lv.lmt.straume.common.model.FirebaseToken(
            com.google.firebase.messaging.FirebaseMessaging.getInstance().token.await()
        )
        apiClient.getProfileApiClient().setActiveProfile(profile.id, firebaseToken)
    }

    suspend fun setActiveProfile(profile: Profile?) {
        profileLocalDataSource.setLastChannelContentId(profile?.lastChannelContentId)
        // A null profile still clears the last channel content id, but it leaves the stored active
        // profile id as it was.
        profile?.apply { profileLocalDataSource.setActiveProfileId(id) }
        profileLocalDataSource.updateProfile(profile)

        _activeProfileFlow.value = profile?.isChild ?: false
        // The real-time events follow the active profile: its private channel is subscribed (the
        // same profile's live connection is kept).
        webSocketDataSource.acknowledge(profile?.id)
    }

    /**
     * Comparator for sorting profiles by creation date.
     *
     * Profiles are sorted in ascending order by their createdAt field.
     */
    class ProfileCreatedAtComparator : Comparator<Profile> {
        // 0 for equal, +ve for object1 > object2, -ve for object1 < object2
        override fun compare(object1: Profile, object2: Profile): Int {
            // compareValues orders a null createdAt before any non-null value. Equal dates keep
            // their existing relative order because the sort is stable.
            return compareValues(object1.createdAt, object2.createdAt)
        }
    }

    /** The locally cached profile list; clear() drops it, so the next read loads it again. */
    inner class ProfileCache {
        fun clear() {
            profileLocalDataSource.clearCachedProfiles()
        }
    }

    val profileCache = ProfileCache()

    val cache: ProfileCache get() = profileCache

    /** Loads the user's profiles from the API and keeps them as the local profile list. */
    private suspend fun ProfileLocalDataSource.loadProfiles(): List<Profile> =
        apiClient.getUserApiClient().getUser().data.profiles.also { setProfiles(it) }

    /** Saves [channelId] as the channel the active profile watched last. */
    fun updateLastChannel(channelId: Int) {
        profileLocalDataSource.setLastChannelContentId(channelId)
    }

    /** The state kept for the active profile: its acceptances, cached for a short while. */
    inner class AcceptancesState {
        /** Replaces the cached acceptances; null drops them, e.g. after a profile switch. */
        fun set(value: TimeoutValue<List<Acceptance>>?) {
            currentAcceptances = value
        }
    }

    @JvmField
    val state = AcceptancesState()

    companion object {
        /** getAcceptancesFromApi as its state class (GetAcceptancesContinuation) re-enters it. */
        @JvmStatic
        suspend fun refreshProfiles(repository: ProfileRepository) = repository.refreshProfiles()
    }
}
