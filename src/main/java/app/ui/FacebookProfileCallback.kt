/*
 * Hands the Graph API profile JSON and the login's access token to the login fragment; a null
 * profile or a JSONException it throws is only logged, and no login follows.
 */
package app.ui

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import lv.lmt.straume.fragment.LoginFragment
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/** Takes the Facebook profile (name, email, id) and logs the user in with it. */
class FacebookProfileCallback(
    private val fragment: LoginFragment,
    private val loginResult: LoginResult
) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        if (obj == null) {
            Timber.e("FB profile request failed: ${response?.error}")
            return
        }
        try {
            // The token is taken from the LoginResult held since login, not from the Graph
            // response.
            fragment.loginWithFacebookProfile(obj, loginResult.accessToken.token)
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
