package app.repository

/** The guide's last-sync date store ("lastSyncDateNew" in the default preferences). */
typealias LastSyncRepository = LastSyncStore
