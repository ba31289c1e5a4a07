package app.epg.recording

import app.content2.ProfileRepository

/**
 * The parental lock of recorded programmes (ChannelProgramPredicate): locked while the active
 * profile is a child profile.
 */
class ContentCacheHolder(private val profileRepository: ProfileRepository) {
    fun isLocked(): Boolean = profileRepository.activeProfileFlow.value
}
