package app.epg2

import recommendation.NowPlayingSource

/** The programmes on air now in the other channels (NowInOtherChannelsListUseCase). */
interface GetNowInOtherChannelsListUseCase : NowPlayingSource

typealias NowInOtherChannelsUseCase = GetNowInOtherChannelsListUseCase
