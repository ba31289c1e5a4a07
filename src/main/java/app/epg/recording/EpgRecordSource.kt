package app.epg.recording

/** Removes a series' network recording (ProfileWatchTrackerImpl). */
interface EpgRecordSource {
    suspend fun removeFavorite(contentId: Int, shouldRemoveFromRemoteDataSource: Boolean)
}
