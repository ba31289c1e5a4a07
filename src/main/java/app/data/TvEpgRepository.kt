package app.data

import app.settings2.SettingsRepository
import lv.lmt.straume.common.api.model.KeyType

/** Whether archive (catch-up and recording) features are on: the ARCHIVE_ENABLED feature toggle. */
class TvEpgRepository(private val settingsRepository: SettingsRepository) {
    /** Reads the cached settings only: false while none are cached. */
    fun isEnabled(): Boolean = settingsRepository.isFeatureEnabled(KeyType.ARCHIVE_ENABLED)
}
