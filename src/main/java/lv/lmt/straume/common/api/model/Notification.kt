/*
 * Models a notification whose three timestamps Gson reads through DateObjectDeserializer, and
 * reports whether it was read after its latest update.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

data class Notification(
    val id: Int,
    val subject: String,
    val title: String? = null,
    val message: String,
    val status: String,
    val attachmentId: Int?,
    val attachmentType: String?,
    @JsonAdapter(DateObjectDeserializer::class) val sendAt: DateTime,
    @JsonAdapter(DateObjectDeserializer::class) val updatedAt: DateTime,
    @JsonAdapter(DateObjectDeserializer::class) var readAt: DateTime? = null,
    val url: String? = null,
    val uid: String? = null,
    val thumbnail: String? = null,
    val contentType: String? = null
) {
    fun seen(): Boolean {
        // A null readAt gives false, and isAfter is strict, so a readAt equal to updatedAt also
        // counts as unseen.
        return readAt?.isAfter(updatedAt) ?: false
    }
}
