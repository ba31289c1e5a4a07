/*
 * Holds one device record of a user as read by Gson, with only lastLogin passing through
 * DateObjectDeserializer; msisdn and lastLogin are the only nullable fields, both defaulting to
 * null.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

data class UserDevice(
    var id: Int,
    var scope: String,
    var userId: Int,
    var msisdn: String? = null,
    var serialNumber: String,
    var userAgent: String,
    var deviceName: String,
    var deviceUid: String,
    var profileId: Int,
    var firebaseToken: String,
    @JsonAdapter(DateObjectDeserializer::class)
    var lastLogin: DateTime? = null,
    var linked: Boolean
)
