package lv.lmt.straume.common.api.model.content

import ab.b_2

/**
 * Both lists default to empty, never null, when left out of the constructor.
 */
data class MultiplexLiveStream(
    @field:b_2("streamMetadata")
    val streamMetadataList: List<MultiplexLiveStreamMetadata> = emptyList(),
    @field:b_2("contentStreamingSources")
    val contentStreamingSourceList: List<ContentStreamingSource> = emptyList()
) : LiveStream()
