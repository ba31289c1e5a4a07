/*
 * Marks one content item as a favourite, which counts as deleted once deletedAt is set.
 */
package lv.lmt.straume.common.api.model.profile

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

data class FavoriteContent(
        override val contentId: Int,
        @field:JsonAdapter(DateObjectDeserializer::class)
        val deletedAt: DateTime?
) : UpdatableAfter {
    /**
     * Equality and hashing use only contentId, so two entries for the same content with different
     * deletedAt values are equal and collapse into one in a set.
     */
    override fun equals(other: Any?): Boolean =
            if (this === other) true else {
                if (javaClass != other?.javaClass) false else {
                    (other as? FavoriteContent)?.let { contentId == it.contentId } ?: false
                }
            }

    override fun hashCode(): Int = contentId

    override val isDeleted: Boolean
        get() = deletedAt != null
}
