/*
 * Keeps the publish_to_rfc_3339 text as it arrives and turns it into a Joda DateTime only on
 * request, parsing it anew on each call.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class VideoStatus(
    @SerializedName("publish_to_rfc_3339")
    private var publishTo: String
) {

    /**
     * Parses [publishTo] into a [DateTime].
     */
    fun getPublishToDate() = DateTime.parse(publishTo)
}
