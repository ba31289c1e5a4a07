/*
 * Gson-mapped audio and subtitle language preferences, read from snake_case JSON keys; absent keys
 * leave null.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
data class LanguagePreferences(
    @field:SerializedName("audio_language")
    var audioLanguage: String? = null,
    @field:SerializedName("subtitle_language")
    var subtitleLanguage: String? = null
)
