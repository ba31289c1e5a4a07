package lv.lmt.straume.common.api.model

import json.WithAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

/**
 * Represents External auth link.
 */
data class ExternalAuthLink(
    var id: Int,
    var network: ExternalAuthLinkNetwork,
    var name: String,
    @field:WithAdapter(DateObjectDeserializer::class) var lastLogin: DateTime? = null,
    @field:WithAdapter(DateObjectDeserializer::class) var createdAt: DateTime? = null)
