package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

/**
 * Represents External auth link.
 */
data class ExternalAuthLink(
    var id: Int,
    var network: ExternalAuthLinkNetwork,
    var name: String,
    @field:JsonAdapter(DateObjectDeserializer::class) var lastLogin: DateTime? = null,
    @field:JsonAdapter(DateObjectDeserializer::class) var createdAt: DateTime? = null)
