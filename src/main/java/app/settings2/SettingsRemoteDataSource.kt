package app.settings2

/** The settings repository's remote source is the settings API ([RemoteSettingsApi]). */
typealias SettingsRemoteDataSource = RemoteSettingsApi
