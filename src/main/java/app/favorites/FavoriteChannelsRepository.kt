package app.favorites

/** The favourite channel lists' repository (FavoriteChannelsRepositoryImpl). */
interface FavoriteChannelsRepository
