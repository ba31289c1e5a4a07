/*
 * Resolves the name of the profile's selected favorite channel list by matching the stored id
 * against all lists from the remote source.
 */
package usecase.favoritechannels

import app.content2.ProfileRepository
import app.favorites.FavoriteChannelRemoteSource

class GetCurrentFavoriteChannelListTitleUseCase(
    private val profileRepository: ProfileRepository,
    private val remoteSource: FavoriteChannelRemoteSource,
) : FavoriteChannelListTitleUseCase {
    override suspend fun invoke(): String? {
        val currentChannelListId = profileRepository.sharedPreferenceManager.selectedChannelListId()
        // The stored id -1 returns null without a remote call.
        return if (currentChannelListId == -1) {
            null
        } else {
            // Returns null when no fetched list has the stored id.
            remoteSource.getAllFavoriteChannelLists(true).find { it.id == currentChannelListId }?.name
        }
    }
}
