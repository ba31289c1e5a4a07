/*
 * Holds one user account: identity and email fields, external login links, TV subscriptions,
 * profiles, agreement acceptances, access rights and the current device. When Gson reads it, the
 * three timestamps go through DateObjectDeserializer into nullable Joda DateTime values.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime
import com.google.gson.annotations.JsonAdapter
/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and fields
 * missing from the JSON keep these empty, false or null values.
 */
data class User(
    val id: String = "",
    val name: String = "",
    val email: String = "",
    val obfuscatedEmail: String = "",
    val isPasswordInUse: Boolean = false,
    val externalAuthLinks: List<ExternalAuthLink> = emptyList(),
    val tvSubscriptions: List<KtnSubscription> = emptyList(),
    @JsonAdapter(DateObjectDeserializer::class)
    val createdAt: DateTime? = null,
    @JsonAdapter(DateObjectDeserializer::class)
    val updatedAt: DateTime? = null,
    val agreementVersion: Int = 0,
    @JsonAdapter(DateObjectDeserializer::class)
    val emailVerifiedAt: DateTime? = null,
    val isNewUser: Boolean = false,
    val profiles: List<Profile> = emptyList(),
    val acceptanceRequired: Boolean = false,
    val acceptances: List<UserAcceptance> = emptyList(),
    val accessRights: AccessRights = AccessRights(),
    val currentDeviceId: Int? = null,
    val currentProfileDevice: UserDevice? = null,
    val hasTveAuth: Boolean = false,
)
