package auth

import lv.lmt.straume.common.api.model.Oauth2Response
import preferences.UserPreferences

/**
 * Keeps the OAuth2 answers in the user preferences: the main user's under "userOauth2Response",
 * the log user's under "logUserOauth2Response". Saving null clears the entry.
 */
class GetManifestUrlImpl(val prefs: UserPreferences) {
    val preferences: UserPreferences get() = prefs

    fun getUserResponse(): Oauth2Response? =
        prefs.storage.get("userOauth2Response", Oauth2Response::class.java)

    /** The main user's stored answer. */
    fun getCurrent(): Oauth2Response? = getUserResponse()

    fun setUserResponse(response: Oauth2Response?) {
        prefs.storage.put("userOauth2Response", response)
    }

    fun setLogUserResponse(response: Oauth2Response?) {
        prefs.storage.put("logUserOauth2Response", response)
    }

    /** Saves the log user's answer. */
    fun save(response: Oauth2Response?) = setLogUserResponse(response)

    /** Replaces the main user's stored answer; null clears it. */
    fun update(response: Oauth2Response?) = setUserResponse(response)

    /** The main user's stored answer (the same as getUserResponse). */
    fun getAuthResponse(): Oauth2Response? = getUserResponse()
}
