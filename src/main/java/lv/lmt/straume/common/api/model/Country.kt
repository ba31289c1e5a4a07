/*
 * Country whose code is read by Gson from the JSON field alfa2.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
data class Country(
    var id: Int = -1,
    @SerializedName("alfa2")
    var code: String = "",
    var name: String = "",
)
