package usecase

import app.settings2.SettingsRepository

/** The rewind on resume from the settings, in milliseconds. */
class PlaybackOffsetProviderImpl(private val settingsRepository: SettingsRepository) : PlaybackOffsetProvider {
    override suspend fun getOffsetMillis(): Long = settingsRepository.getRewindOnResumeSec() * 1000L
}
