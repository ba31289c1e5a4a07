package lv.lmt.straume.common.api.model.content

import json.JsonName
import lv.lmt.straume.common.api.model.section.Cta

/**
 * The JSON key "id" is read into contentId; contentType stays as sent.
 */
data class ContentLookupResult(
    @JsonName("id") val contentId: Int,
    val contentType: String,
) : Cta()
