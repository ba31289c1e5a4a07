/*
 * Fetches one page of a user's notifiable items, chosen by offset and limit, from the source's
 * remote data source.
 */
package app.profile2

internal class ReminderCacheLoader(private val source: ProfileDataSource) {
    suspend operator fun invoke(userId: String, offset: Int, limit: Int) =
        source.remoteDataSource.getNotifiableList(userId, offset, limit)
}
