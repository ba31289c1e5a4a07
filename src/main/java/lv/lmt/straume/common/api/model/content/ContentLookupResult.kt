/*
 * Pairs a content type with a content ID, read by Gson from the JSON key "id", as a Cta subtype.
 */
package lv.lmt.straume.common.api.model.content

import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.section.Cta

data class ContentLookupResult(
    @SerializedName("id") val contentId: Int,
    val contentType: String,
) : Cta()
