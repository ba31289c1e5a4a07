package app.cache

import app.profile2.ProfileLocalDataSource
import app.profile2.getProfiles

/**
 * Whether the active user's profile data is loaded: with no profiles cached, nothing counts as a
 * favourite yet.
 */
class ContentCacheHolder(private val profileLocalDataSource: ProfileLocalDataSource) {
    fun isCacheEmpty(): Boolean = profileLocalDataSource.getProfiles().isEmpty()
}
