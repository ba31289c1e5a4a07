/*
 * Holds an address read from the JSON field "internal", defaulting to empty.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName

data class IpAddress(
    @SerializedName("internal")
    var internalAddress: String = ""
)
