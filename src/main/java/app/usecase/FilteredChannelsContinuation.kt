package app.usecase

/**
 * A null categoryIds asks for the channels with their "nextOnAir" relation, as the use case's
 * invoke does.
 */
private suspend fun GetAllChannelsFilteredByAgeRestrictionUseCase.filteredChannels(
    isAgeRestriction: Boolean,
    categoryIds: List<String>?,
) = channelMapper.map(channelRepository.getAllChannels(isAgeRestriction, categoryIds ?: listOf("nextOnAir")))
