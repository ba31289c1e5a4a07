package app.state

import lv.lmt.straume.common.api.model.content.TvChannel

/** getAllChannels for a list that may be missing: null asks for no relations. */
suspend fun ChannelRepositoryImpl.getAllChannels(fromApi: Boolean, relations: List<String>?): List<TvChannel> =
    getAllChannels(fromApi, relations ?: emptyList())
