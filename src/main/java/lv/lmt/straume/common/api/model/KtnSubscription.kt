/*
 * Holds one subscription record and the packs subscribed to it, in a shape Gson fills from JSON.
 * DateObjectDeserializer parses its two timestamps.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

data class KtnSubscription(var id: Int,
                           var type: String,
                           var ktnClientId: Int,
                           var serialNumber: String,
                           var msisdn: Int? = null,

                           @field:JsonAdapter(DateObjectDeserializer::class)
                           var createdAt: DateTime? = null,
                           @field:JsonAdapter(DateObjectDeserializer::class)
                           var updatedAt: DateTime? = null,

                           var packsSubscribed: List<KtnSubscriptionPack>? = emptyList(),
                           var tvNumber: Int? = null
)
