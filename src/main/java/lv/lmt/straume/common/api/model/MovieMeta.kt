/*
 * Holds a title's descriptive fields and turns its raw lists and byte flags into display values.
 * Gson fills the private genre list from the JSON key "genres", and the public getters join
 * languages, genres and origin country codes into comma-separated strings.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
data class MovieMeta(
    var titleOrigin: String? = null,
    var imdbId: String? = null,
    var description: String? = null,
    var imdbRating: Float = 0f,
    var kpRating: Float = 0f,
    var isLatvian: Byte = 0,
    private var isHd: Byte = 0,
    var year: Int = 0,
    var director: String? = null,
    var actors: String? = null,
    var ageRestrictions: String? = null,
    private var straumeMoviesLanguages: List<StraumeMoviesLanguage>? = null,
    private var straumeSeriesSeasonOriginCountries: List<StraumeSeriesOriginCountry>? = null,
    private var straumeSeriesLanguages: List<StraumeMoviesLanguage>? = null,
    var trailerVideoId: Int = 0,
    @SerializedName("genres")
    private var genreList: List<String>? = null,
    var supplier: Supplier? = null
) {

    /**
     * Recomputed on each read, and an empty string when neither language list is set.
     */
    val audioLanguages: String
        get() = getLanguages(true)

    val subtitleLanguages: String
        get() = getLanguages(false)

    /**
     * Unlike the other joined getters, this is null rather than empty when no genre list was
     * parsed.
     */
    val genres: String?
        get() = genreList?.joinToString(", ")

    /**
     * Codes are uppercased and joined, so lv and ee give "LV, EE".
     */
    val originCountries: String
        get() = straumeSeriesSeasonOriginCountries
            ?.joinToString(", ") { it.countryCode.uppercase() }
            .orEmpty()

    /**
     * Only a stored value of 1 counts as HD, and any other byte counts as not HD.
     */
    fun isHD() = isHd == 1.toByte()

    // Movie languages take precedence; series languages are used when none are set.
    private fun getLanguages(isAudio: Boolean): String = (straumeMoviesLanguages
        ?: straumeSeriesLanguages)
        ?.filter { if (isAudio) it.isAudio else it.isSubtitle }
        ?.joinToString(", ")
        .orEmpty()

}
