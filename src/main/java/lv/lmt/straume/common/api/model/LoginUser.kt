/*
 * Holds sign-in credentials and account details for a user, with every field defaulted so any
 * subset can be given. The secondary constructor builds an outside-account login: provider becomes
 * grantType, loginType becomes network, externalId becomes accountId, and type keeps
 * "access_token".
 */
package lv.lmt.straume.common.api.model

/**
 * When unset, externalAuthRefreshToken defaults to an empty string but externalAuthToken defaults
 * to null, so the two differ.
 */
data class LoginUser(
    val id: String = "",

    val email: String = "",

    val password: String = "",

    val passwordConfirmation: String = "",

    val grantType: String = "",

    val externalAuthToken: String? = null,

    val externalAuthRefreshToken: String? = "",

    val externalAuthTokenValidity: Long = 0,

    val accountId: String? = null,

    val name: String? = null,

    val network: String? = null,

    val type: String = "access_token",

    val profiles: List<Profile>? = null,

    val accessRights: AccessRights? = null
) {
    /**
     * Replaces the generated data-class text: it leaves out name, type, profiles and accessRights,
     * and prints accountId under the label externalAccountId.
     */
    override fun toString(): String {
        return "User(id='$id', email='$email', password='$password', passwordConfirmation='$passwordConfirmation', " +
            "grantType='$grantType', externalAuthToken='$externalAuthToken', " +
            "externalAuthRefreshToken='$externalAuthRefreshToken', " +
            "externalAuthTokenValidity=$externalAuthTokenValidity, externalAccountId='$accountId', " +
            "network='$network')"
    }

    /** A user signed in with an outside account (loginType "facebook" or "google"). */
    constructor(
        email: String = "",
        provider: String,
        token: String?,
        tokenExpiresInMilis: Long,
        externalId: String?,
        displayName: String?,
        loginType: String
    ) : this(
        email = email,
        grantType = provider,
        externalAuthToken = token,
        externalAuthTokenValidity = tokenExpiresInMilis,
        accountId = externalId,
        name = displayName,
        network = loginType
    )
}
