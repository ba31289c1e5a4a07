package app.epg.recording

/** Removes a single programme's network recording (FavoriteRemoverImpl). */
interface EpgRecordRepository {
    suspend fun removeFavorite(contentId: Int, shouldRemoveFromRemoteDataSource: Boolean)
}
