package app.usecase

/**
 * categoryIds may be null and is passed to the repository unchanged.
 */
private suspend fun GetAllChannelsFilteredByAgeRestrictionUseCase.filteredChannels(
    isAgeRestriction: Boolean,
    categoryIds: List<String>?,
) = channelMapper.map(channelRepository.getAllChannels(isAgeRestriction, categoryIds))
