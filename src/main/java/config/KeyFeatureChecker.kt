package config

import app.settings2.SettingsRepository

/** Answers whether a key feature (KeyType) is switched on, from the cached settings. */
class KeyFeatureChecker(val settingsRepository: SettingsRepository)
