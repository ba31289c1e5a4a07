package lv.lmt.straume.common.api.model

import ab.b_2

/**
 * Both preferences default to null, so a missing audio or subtitle choice stays distinct from an
 * empty string.
 */
data class LanguagePreferences(
    @field:b_2("audio_language")
    var audioLanguage: String? = null,
    @field:b_2("subtitle_language")
    var subtitleLanguage: String? = null
)
