package app.favorites

/** Fetching a favourite list's channels from the API is done by [FavoriteChannelsRepositoryImpl]. */
typealias GetFavoriteChannelListChannelsFromApiUseCase = FavoriteChannelsRepositoryImpl
