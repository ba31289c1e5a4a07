/*
 * Forwards paged favorite-content requests for a key straight to the remote data source.
 */
package app.profile2

class FavoriteContentCacheLambda(
    private val dataSource: ProfileDataSource,
) {
    suspend operator fun invoke(key: String, limit: Int, offset: Int) =
        dataSource.remoteDataSource.getFavoriteContentList(key, limit, offset)
}
