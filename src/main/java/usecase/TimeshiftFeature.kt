package usecase

import app.settings2.SettingsRepository
import lv.lmt.straume.common.api.model.KeyType

/** Whether timeshift (pausing and seeking in live TV, the archive) is switched on. */
class TimeshiftFeature(private val settingsRepository: SettingsRepository) {
    fun isEnabled(): Boolean = settingsRepository.isFeatureEnabled(KeyType.ARCHIVE_ENABLED)
}
