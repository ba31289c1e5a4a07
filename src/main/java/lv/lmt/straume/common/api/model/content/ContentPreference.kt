/*
 * Holds optional audio and subtitle language choices, both defaulting to null.
 */
package lv.lmt.straume.common.api.model.content

data class ContentPreference(
    val audioLanguage: String? = null,
    val subtitleLanguage: String? = null,
)
