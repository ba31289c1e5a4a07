/*
 * Pairs a content id with its order, read from snake_case JSON fields.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
data class FavoriteContent(
    @field:SerializedName("content_id")
    var contentId: Int,
    @field:SerializedName("content_order")
    var contentOrder: Int
)
