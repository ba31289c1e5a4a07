package lv.lmt.straume

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stands in for Google's sign-in service, which the JVM lacks: Play services' sign-in activity
 * (the one GoogleSignInClient.signInIntent starts) is answered as the service answers when the
 * user picks an account: the account (id, email, name, ID token) in the result's
 * "googleSignInAccount" extra. The account is built from the library's own stored form.
 */
object FakeGoogleSignIn {
    fun answer(id: String, email: String, name: String, idToken: String): Intent {
        val account = GoogleSignInAccount.zab(JSONObject()
            .put("id", id).put("tokenId", idToken).put("email", email).put("displayName", name)
            .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
            .put("obfuscatedIdentifier", id)
            .put("grantedScopes", JSONArray().put("openid").put("email").put("profile"))
            .toString())
        return Intent().putExtra("googleSignInAccount", account)
    }
}
