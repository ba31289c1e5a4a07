/*
 * Models one programme guide entry that Gson fills from JSON. Short JSON flag keys map onto
 * descriptive property names, and a custom adapter reads the deletion time. Equality and hashing
 * use the same identity, schedule and capability fields, so items that are equal also hash
 * equally. channel, tvPack, deletedAt and the available flags take no part in either.
 */
package lv.lmt.straume.common.api.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.UserTvPack
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

class EpgItem : Playable() {

    /**
     * Gson skips transient fields, so this value is never read from or written to JSON and must be
     * assigned in code.
     */
    @Transient
    var tvPack: UserTvPack? = null

    @SerializedName("blackout") var hasBlackout: Boolean = false
    /**
     * These capability flags are nullable, so a missing JSON key stays null and is not read as
     * false.
     */
    @SerializedName("catchUp") var hasCatchUp: Boolean? = null
    @SerializedName("npvr") var hasNpvr: Boolean? = null
    @SerializedName("startOver") var canStartOver: Boolean? = null
    @SerializedName("pause") var canPause: Boolean? = null
    @SerializedName("showReminderOptions") var shouldShowReminderOptions: Boolean = false

    var imdbId: String? = null
    var channel: TvChannel? = null
    /**
     * The zero defaults stand for "not set" when the key is absent.
     */
    var seriesContentId = 0
    var seasonContentId = 0
    var channelContentId = 0
    var titleOriginal: String? = null
    var audioLanguage: String? = null
    var recordingBufferLength: String? = null
    var recordingLifetime: String? = null
    var seasonNumber = 0
    var episodeNumber = 0
    var availableArchive: Boolean = false
    var availableNpvr: Boolean = false
    var availableStartOver: Boolean = false

    @JsonAdapter(DateObjectDeserializer::class)
    var deletedAt: DateTime? = null

    /**
     * With the default 0, or any negative ID, the item counts as standalone.
     */
    fun isPartOfSeries(): Boolean = seriesContentId > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as EpgItem

        if (imdbId != other.imdbId || id != other.id) return false
        if (id != other.id) return false
        // Rejects the match when exactly one rating is null, or when both are present and differ;
        // two null ratings count as equal.
        if ((imdbRating == null && other.imdbRating != null) || (imdbRating != null &&
                other.imdbRating == null) || (imdbRating != null &&
                other.imdbRating != null && imdbRating != other.imdbRating)
        ) return false
        if (titleOriginal != other.titleOriginal) return false
        if (ageRestriction != other.ageRestriction) return false
        if (seriesContentId != other.seriesContentId) return false
        if (seasonContentId != other.seasonContentId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (channelContentId != other.channelContentId) return false
        if (hasCatchUp != other.hasCatchUp) return false
        if (recordingBufferLength != other.recordingBufferLength) return false
        if (hasNpvr != other.hasNpvr) return false
        if (recordingLifetime != other.recordingLifetime) return false
        if (canStartOver != other.canStartOver) return false
        if (canPause != other.canPause) return false
        if (audioLanguage != other.audioLanguage) return false
        if (seasonNumber != other.seasonNumber) return false
        if (episodeNumber != other.episodeNumber) return false
        if (hasBlackout != other.hasBlackout) return false
        if (shouldShowReminderOptions != other.shouldShowReminderOptions) return false

        return true
    }

    /**
     * Folds the same fields that equals compares with the usual multiply-by-31 scheme, using 0 for
     * each null. For example, with imdbId and imdbRating both null the running result is 0 until
     * the id step, after which it equals id.
     */
    override fun hashCode(): Int {
        var result = imdbId?.hashCode() ?: 0
        result = 31 * result + (imdbRating?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (titleOriginal?.hashCode() ?: 0)
        result = 31 * result + (ageRestriction?.hashCode() ?: 0)
        result = 31 * result + seriesContentId
        result = 31 * result + seasonContentId
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + channelContentId
        result = 31 * result + (hasCatchUp?.hashCode() ?: 0)
        result = 31 * result + (recordingBufferLength?.hashCode() ?: 0)
        result = 31 * result + (hasNpvr?.hashCode() ?: 0)
        result = 31 * result + (recordingLifetime?.hashCode() ?: 0)
        result = 31 * result + (canStartOver?.hashCode() ?: 0)
        result = 31 * result + (canPause?.hashCode() ?: 0)
        result = 31 * result + (audioLanguage?.hashCode() ?: 0)
        result = 31 * result + seasonNumber
        result = 31 * result + episodeNumber
        result = 31 * result + hasBlackout.hashCode()
        result = 31 * result + shouldShowReminderOptions.hashCode()
        return result
    }

    /**
     * Appends the image to the image list
     */
    fun setLandscapeImage(image: ApiImage?) {
        // A null image is ignored and leaves images unchanged.
        if (image == null) {
            return
        }
        // Copies the current images into a new list, starting from an empty list when images is
        // null, then reassigns the property. The list object held before the call is not modified.
        val images = images?.toMutableList() ?: mutableListOf()
        images.add(image)
        this.images = images
    }
}
