package lv.lmt.straume.common.api.model

import json.FieldName

/**
 * JSON keys are content_id and content_order, not the Kotlin property names.
 */
data class FavoriteContent(
    @field:FieldName("content_id")
    var contentId: Int,
    @field:FieldName("content_order")
    var contentOrder: Int
)
