package lv.lmt.straume.common.api.model

import ab.JsonKey
import org.joda.time.DateTime

/**
 * expiresAt maps to the "expires" JSON key. No field has a default.
 */
data class TveCode(
    val id: Int,
    val code: String,
    val link: String,
    @JsonKey("expires")
    val expiresAt: DateTime
)
