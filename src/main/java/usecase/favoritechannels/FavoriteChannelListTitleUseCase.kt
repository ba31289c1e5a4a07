package usecase.favoritechannels

/** The title of the selected favourite channel list, or null when none is selected. */
/** The name of the favourite channel list the user has selected; null when none is. */
interface FavoriteChannelListTitleUseCase {
    suspend operator fun invoke(): String?
}
