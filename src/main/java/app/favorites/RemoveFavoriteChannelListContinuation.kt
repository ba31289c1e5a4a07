/*
 * Holds a channel list id and, when invoked, removes that favorite list through the given
 * repository's profile data source.
 */
package app.favorites

class RemoveFavoriteChannelListContinuation(
    private val useCase: ProfileRepositoryImpl,
    private val channelListId: Int
) {
    suspend operator fun invoke() {
        useCase.profileDataSource.removeFavoriteChannelList(channelListId)
    }
}
