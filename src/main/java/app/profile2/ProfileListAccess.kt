package app.profile2

import androidx.core.content.edit
import lv.lmt.straume.common.api.model.Profile

/*
 * The profile list and the active profile as ProfileRepository keeps them in the local source.
 */

/** The user's profiles as last loaded, or none once the cache has timed out or been cleared. */
fun ProfileLocalDataSource.getProfiles(): List<Profile> = profileCache?.value ?: emptyList()

/** Replaces the locally kept profile list. */
fun ProfileLocalDataSource.setProfiles(profiles: List<Profile>) = updateProfileList(profiles)

/** Takes a read-only list as well: the stored list is a copy of it. */
fun ProfileLocalDataSource.updateProfileList(updatedProfileList: List<Profile>) =
    updateProfileList(updatedProfileList.toMutableList())

/** Empties the profile list, so the next read loads it again. */
fun ProfileLocalDataSource.clearProfileList() {
    updateProfileList(mutableListOf())
}

/** Drops the cached profile list. */
fun ProfileLocalDataSource.clearCachedProfiles() {
    profileCache = null
}

/** Stores [profile] as the active profile; null clears the stored one. */
fun ProfileLocalDataSource.updateProfile(profile: Profile?) {
    cachedProfile = profile
    if (profile != null) saveProfile(profile) else saveProfile(null)
}

/**
 * The active profile kept in memory for the session; the stored profile stays (updateProfile
 * stores it). clearSession passes null after a profile is applied, so the applied one stays active.
 */
fun ProfileLocalDataSource.setActiveProfile(profile: Profile?) {
    cachedProfile = profile
}

fun ProfileLocalDataSource.setActiveProfileId(profileId: Int) {
    saveProfileId(profileId)
}

/** The content id of the channel the active profile watched last; null removes it. */
fun ProfileLocalDataSource.setLastChannelContentId(channelContentId: Int?) {
    sharedPreferences.edit {
        if (channelContentId != null) putInt("lastChannelContentId", channelContentId) else remove("lastChannelContentId")
    }
}
