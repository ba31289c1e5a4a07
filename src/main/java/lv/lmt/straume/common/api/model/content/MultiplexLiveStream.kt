/*
 * A live stream with metadata entries and streaming sources, mapped from the JSON keys
 * streamMetadata and contentStreamingSources; both default to empty.
 */
package lv.lmt.straume.common.api.model.content

import com.google.gson.annotations.SerializedName
data class MultiplexLiveStream(
    @field:SerializedName("streamMetadata")
    val streamMetadataList: List<MultiplexLiveStreamMetadata> = emptyList(),
    @field:SerializedName("contentStreamingSources")
    val contentStreamingSourceList: List<ContentStreamingSource> = emptyList()
) : LiveStream()
