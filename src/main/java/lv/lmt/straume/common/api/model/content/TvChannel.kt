/*
 * Models a TV channel as Gson reads it, mapping short JSON keys such as npvr, catchUp and
 * startOver onto descriptive property names, with a default for every constructor property.
 * Derived getters choose a logo from the inherited images and turn it into a URL string. Equality
 * and hashing are written by hand over the same ten fields, so channels that differ only in airing
 * programmes or EPG locale compare equal.
 */
package lv.lmt.straume.common.api.model.content

import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.ApiImage
import org.joda.time.DateTime

data class TvChannel(
    val number: Int = 0,
    val onAir: EpgItem? = null,
    val nextOnAir: EpgItem? = null,
    val epgLocale: String? = null,
    val lcnNumber: Int = 0,
    @SerializedName("npvr") val hasNpvr: Boolean = false,
    @SerializedName("catchUp") val hasCatchUp: Boolean = false,

    val archiveAvailableFrom: DateTime = DateTime(0L),

    @SerializedName("recordingBufferLength") val recordingBufferLengthSeconds: Int = 0,
    @SerializedName("recordingLifetime") val recordingLifetimeSeconds: Int = 0,
    @SerializedName("startOver") val canStartOver: Boolean = false,
    @SerializedName("pause") val canPause: Boolean = false,
    @SerializedName("childSafe") val isChildSafe: Boolean = false
) : Playable(), LauncherContent {

    // Prefers the channel logo, then a portrait image, then a landscape one.
    val logo: ApiImage?
        get() = images?.firstOrNull { it.isChannelLogo() } ?: images?.firstOrNull { it.isPortrait() }
        ?: images?.firstOrNull { it.isLandscape() }

    /**
     * Returns an empty string, not null, when images is null or no image matches any of the three
     * checks.
     */
    val logoURL: String
        get() = logo?.fullPath ?: ""

    // The airing programmes and the EPG locale are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so null or any other type returns false before the cast below.
        if (javaClass != other?.javaClass) return false

        other as TvChannel

        if (number != other.number) return false
        if (lcnNumber != other.lcnNumber) return false
        if (hasNpvr != other.hasNpvr) return false
        if (hasCatchUp != other.hasCatchUp) return false
        // Joda DateTime equality checks both the instant and the chronology, so the same moment in
        // another time zone makes the channels unequal.
        if (archiveAvailableFrom != other.archiveAvailableFrom) return false
        if (recordingBufferLengthSeconds != other.recordingBufferLengthSeconds) return false
        if (recordingLifetimeSeconds != other.recordingLifetimeSeconds) return false
        if (canStartOver != other.canStartOver) return false
        if (canPause != other.canPause) return false
        if (isChildSafe != other.isChildSafe) return false

        return true
    }

    /**
     * Mixes exactly the fields compared in equals, so equal channels hash alike; for example
     * number 1 and lcnNumber 2 give 31 * 1 + 2 = 33 before the next step.
     */
    override fun hashCode(): Int {
        var result = number
        result = 31 * result + lcnNumber
        result = 31 * result + hasNpvr.hashCode()
        result = 31 * result + hasCatchUp.hashCode()
        result = 31 * result + archiveAvailableFrom.hashCode()
        result = 31 * result + recordingBufferLengthSeconds
        result = 31 * result + recordingLifetimeSeconds
        result = 31 * result + canStartOver.hashCode()
        result = 31 * result + canPause.hashCode()
        result = 31 * result + isChildSafe.hashCode()
        return result
    }
}
