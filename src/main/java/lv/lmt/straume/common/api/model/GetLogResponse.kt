package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName

/*
 * Get log API response model
 *
 */
data class GetLogResponse(
    var userId: String,
    var message: String,
    var code: Int,
    @SerializedName("log_type")
    var type: String
) {
}
