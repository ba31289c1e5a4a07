package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName

/**
 * contentId -1 and action NONE mean not set. Gson leaves out null fields unless serializeNulls is
 * turned on.
 */
data class WatchedContentStats(
    var action: ACTION = ACTION.NONE,
    @SerializedName("content_id")
    var contentId: Int = -1,
    @SerializedName("channel_content_id")
    var channelContentId: Int? = null,
    @SerializedName("content_progress_seconds")
    var contentProgressSeconds: Long? = null,
    @SerializedName("total_progress_seconds")
    var totalProgressSeconds: Long? = null,
    @SerializedName("playback_seconds")
    var playbackSeconds: Long? = null,
    @SerializedName("playback_start_seconds")
    var playbackStartSeconds: Long? = null,
    @SerializedName("is_from_archive")
    var isFromArchive: Boolean? = null,
    @SerializedName("is_from_live_channels")
    var isFromLiveChannels: Boolean? = null,
    var notification: String? = null
) {
    /**
     * Sent as the lowercase SerializedName values, so renaming a constant does not change the
     * JSON.
     */
    enum class ACTION {
        @SerializedName("none")
        NONE,
        @SerializedName("started")
        STARTED,
        @SerializedName("progress")
        PROGRESS,
        @SerializedName("ended")
        ENDED
    }
}
