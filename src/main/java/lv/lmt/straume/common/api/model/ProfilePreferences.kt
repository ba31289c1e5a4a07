/*
 * Per-profile playback and notification settings, with subtitle and audio language preferences
 * kept as ordered arrays.
 */
package lv.lmt.straume.common.api.model

data class ProfilePreferences(
    val subtitlesShowAlways: Boolean,
    val subtitleLanguageOrder: Array<String>,
    val audioLanguageOrder: Array<String>,
    val quality: String,
    val language: String,
    val interestsNotifications: Boolean,
    val history: Boolean
){
    /**
     * Compares the arrays by content rather than by reference, so two instances built from
     * separate arrayOf("lv", "en") are equal, while ["lv", "en"] and ["en", "lv"] are not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the same runtime class, so null and objects of any other class are unequal.
        if (javaClass != other?.javaClass) return false

        other as ProfilePreferences

        if (subtitlesShowAlways != other.subtitlesShowAlways) return false
        if (!subtitleLanguageOrder.contentEquals(other.subtitleLanguageOrder)) return false
        if (!audioLanguageOrder.contentEquals(other.audioLanguageOrder)) return false
        if (quality != other.quality) return false
        if (language != other.language) return false
        if (interestsNotifications != other.interestsNotifications) return false
        if (history != other.history) return false

        return true
    }

    /**
     * Uses contentHashCode for both arrays so the hash matches the content-based equals.
     */
    override fun hashCode(): Int {
        var result = subtitlesShowAlways.hashCode()
        result = 31 * result + subtitleLanguageOrder.contentHashCode()
        result = 31 * result + audioLanguageOrder.contentHashCode()
        result = 31 * result + quality.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + interestsNotifications.hashCode()
        result = 31 * result + history.hashCode()
        return result
    }
}
