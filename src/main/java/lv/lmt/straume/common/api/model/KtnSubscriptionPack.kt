/*
 * Holds one pack record, the element type of KtnSubscription.packsSubscribed, with its own client
 * id and serial number. Gson fills it from JSON, and DateObjectDeserializer parses the three date
 * fields through annotations on their backing fields.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

/**
 * isTest is declared as an Int, not a Boolean. notes has no default, so callers must pass it,
 * possibly as null. The three dates default to null.
 */
data class KtnSubscriptionPack(var id: Int,
                               var type: String,
                               var ktnClientId: Int,
                               var serialNumber: String,
                               var packCode: String,
                               var orderId: String,
                               var notes: String?,
                               var isTest: Int,

                               @field:JsonAdapter(DateObjectDeserializer::class)
                               var dateTo: DateTime? = null,
                               @field:JsonAdapter(DateObjectDeserializer::class)
                               var createdAt: DateTime? = null,
                               @field:JsonAdapter(DateObjectDeserializer::class)
                               var updatedAt: DateTime? = null

)
