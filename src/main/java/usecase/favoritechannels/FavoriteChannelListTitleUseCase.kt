package usecase.favoritechannels

/** The title of the selected favourite channel list, or null when none is selected. */
interface FavoriteChannelListTitleUseCase {
    suspend operator fun invoke(): String?
}
