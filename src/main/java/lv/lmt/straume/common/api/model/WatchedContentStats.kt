/*
 * Describes one watch-progress report for Gson with snake_case keys: an action, content ids,
 * progress and playback seconds, archive or live origin and a session id. The secondary
 * constructors fill fixed subsets of fields, such as a start report, a report with a playback
 * position and a progress entry, and leave the rest at their defaults. The three-argument copy
 * carries sessionId over, because the generated copy would drop it.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName

/**
 * Built with no arguments, a report has action NONE, contentId -1 and every other field null; the
 * third secondary constructor passes no action, so it gets NONE.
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
    enum class ACTION {
        /**
         * Each constant is written and read by its lowercase name, so STARTED appears in JSON as
         * "started".
         */
        @SerializedName("none")
        NONE,
        @SerializedName("started")
        STARTED,
        @SerializedName("progress")
        PROGRESS,
        @SerializedName("ended")
        ENDED
    }

    /** The playback session the report belongs to. */
    @SerializedName("session_id")
    var sessionId: String? = null

    /** The same as isFromArchive (its JVM setter is isFromArchive's setFromArchive). */
    var fromArchive: Boolean?
        get() = isFromArchive
        /**
         * Kotlin gives isFromArchive the JVM setter setFromArchive, and this property would get
         * the same name, so without the rename the two setters would clash.
         */
        @JvmName("setFromArchiveAlias")
        set(value) {
            // Writes straight through to isFromArchive, so both names always show the same value.
            isFromArchive = value
        }

    /** A STARTED report. */
    constructor(action: ACTION, contentId: Int, channelContentId: Int?, isArchive: Boolean, sessionId: String) :
        this(action = action, contentId = contentId, channelContentId = channelContentId, isFromArchive = isArchive) {
        // sessionId sits in the class body rather than the primary constructor, so equals,
        // hashCode, toString and the generated copy leave it out; it has to be set here after the
        // delegation.
        this.sessionId = sessionId
    }

    /** A report with the playback position: seconds and startSeconds are the playback seconds. */
    constructor(
        action: ACTION,
        contentId: Int,
        channelContentId: Int?,
        contentProgressSeconds: Long?,
        totalProgressSeconds: Long?,
        seconds: Long,
        startSeconds: Long,
        fromArchive: Boolean
    ) : this(
        action = action,
        contentId = contentId,
        channelContentId = channelContentId,
        contentProgressSeconds = contentProgressSeconds,
        totalProgressSeconds = totalProgressSeconds,
        playbackSeconds = seconds,
        playbackStartSeconds = startSeconds,
        isFromArchive = fromArchive
    )

    /** A progress entry, not yet sent. */
    constructor(
        contentId: Int,
        channelContentId: Int?,
        contentProgressSeconds: Long?,
        totalProgressSeconds: Long?,
        fromArchive: Boolean
    ) : this(
        contentId = contentId,
        channelContentId = channelContentId,
        contentProgressSeconds = contentProgressSeconds,
        totalProgressSeconds = totalProgressSeconds,
        isFromArchive = fromArchive
    )

    /** A copy with another action and playback position (seconds and startSeconds). */
    fun copy(action: ACTION, seconds: Long, startSeconds: Long): WatchedContentStats =
        copy(action = action, playbackSeconds = seconds, playbackStartSeconds = startSeconds)
            .also { it.sessionId = sessionId }
}
