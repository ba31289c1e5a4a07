package app.favorites

/** The profile's settings of the favourite channel lists (ProfileSettingsRepositoryImpl). */
interface ProfileSettingsRepository
