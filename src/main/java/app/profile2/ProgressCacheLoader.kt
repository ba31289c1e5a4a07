/*
 * Forwards paged watched-progress requests for a key to the remote data source.
 */
package app.profile2

class ProgressCacheLoader(
    private val dataSource: ProfileDataSource,
) {
    suspend operator fun invoke(key: String, limit: Int, offset: Int) =
        dataSource.remoteDataSource.getWatchedProgressList(key, limit, offset)
}
