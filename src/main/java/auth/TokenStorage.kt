package auth

import lv.lmt.straume.common.api.model.Oauth2Response

/**
 * The signed-in user's stored OAuth2 answer, as the debug screen's buttons read and write it: the
 * "userOauth2Response" entry that [GetManifestUrlImpl] keeps. Saving null clears it.
 */
class TokenStorage(private val store: GetManifestUrlImpl) {
    fun load(): Oauth2Response? = store.getUserResponse()

    fun save(response: Oauth2Response?) = store.setUserResponse(response)
}
