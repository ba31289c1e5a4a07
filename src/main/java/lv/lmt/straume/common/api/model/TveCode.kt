/*
 * Holds a code, its link and its expiry time, which is read from the JSON field expires.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class TveCode(
    val id: Int,
    val code: String,
    val link: String,
    @SerializedName("expires")
    val expiresAt: DateTime
)
