package usecase.favoritechannels

/** The name of the favourite channel list the user has selected; null when none is. */
interface FavoriteChannelListTitleUseCase {
    suspend operator fun invoke(): String?
}
