/*
 * Holds one profile's link to an EPG item or series, with its creation and deletion times read
 * from JSON through DateObjectDeserializer.
 */
package lv.lmt.straume.common.api.model.profile

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

data class EpgRecord(
        var profileId: Int,
        override var contentId: Int,
        @field:JsonAdapter(DateObjectDeserializer::class) var createdAt: DateTime,
        @field:JsonAdapter(DateObjectDeserializer::class) var deletedAt: DateTime?,
        var contentType: Type
) : UpdatableAfter {
    override val isDeleted: Boolean
        get() = deletedAt != null

    /**
     * Gson maps the JSON strings EpgItem and EpgSeries onto these two constants.
     */
    enum class Type {
        @SerializedName("EpgItem")
        EPG_ITEM,
        @SerializedName("EpgSeries")
        EPG_SERIES
    }
}
