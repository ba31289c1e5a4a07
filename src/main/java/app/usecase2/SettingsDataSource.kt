package app.usecase2

/** What [SettingsUseCase] is to its users; no caller calls a member of it. */
interface SettingsDataSource
