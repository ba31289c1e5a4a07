/*
 * Carries a single TV pack id, read from the JSON key pack_id.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName

data class UserTvPack(
    @SerializedName("pack_id")
    var id: String? = null
)
