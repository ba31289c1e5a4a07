package app.epg2

import recommendation.ChannelProgramSource

/** The programmes around now on the current channel (CurrentChannelProgramListUseCase). */
interface GetCurrentChannelProgramListUseCase : ChannelProgramSource

typealias CurrentChannelProgramUseCase = GetCurrentChannelProgramListUseCase
