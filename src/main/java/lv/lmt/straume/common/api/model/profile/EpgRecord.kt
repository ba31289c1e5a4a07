package lv.lmt.straume.common.api.model.profile

import ab.a_2
import ab.b_2
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

data class EpgRecord(
        var profileId: Int,
        override var contentId: Int,
        @field:a_2(DateObjectDeserializer::class) var createdAt: DateTime,
        @field:a_2(DateObjectDeserializer::class) var deletedAt: DateTime?,
        var contentType: Type
) : UpdatableAfter {
    /**
     * A record counts as deleted once deletedAt is set, whatever createdAt holds.
     */
    override val isDeleted: Boolean
        get() = deletedAt != null

    enum class Type {
        @b_2("EpgItem")
        EPG_ITEM,
        @b_2("EpgSeries")
        EPG_SERIES
    }
}
