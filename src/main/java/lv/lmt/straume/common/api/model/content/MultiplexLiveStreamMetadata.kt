/*
 * One metadata entry of a multiplexed live stream: its id (-1 by default), type, text, image and
 * event time window.
 */
package lv.lmt.straume.common.api.model.content

import lv.lmt.straume.common.api.model.ApiImage

import org.joda.time.DateTime

data class MultiplexLiveStreamMetadata(
    val id: Int = -1,
    val type: String = "",
    val name: String? = "",
    val image: ApiImage? = null,
    val description: String? = "",
    val eventStartTime: DateTime? = null,
    val eventEndTime: DateTime? = null
)
