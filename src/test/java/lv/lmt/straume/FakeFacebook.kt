package lv.lmt.straume

import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Stands in for Facebook's servers, which the JVM can't reach: FacebookActivity's login is answered
 * as Facebook answers a user who allows the app (an access token for the request it was started
 * with, in the result's "com.facebook.LoginFragment:Result" extra), and the Graph API's "me"
 * request (with a test's @Config naming [ShadowGraphRequest]) with the account's profile [me].
 */
object FakeFacebook {
    @Volatile var me: JSONObject? = null

    fun answer(started: Intent, userId: String, token: String): Intent {
        val request = started.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val accessToken = AccessToken(token, request.applicationId, userId, request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        return Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken))
    }
}

@Implements(GraphRequest::class)
class ShadowGraphRequest {
    @RealObject lateinit var real: GraphRequest

    @Implementation
    fun executeAsync(): GraphRequestAsyncTask {
        val me = FakeFacebook.me
        if (real.graphPath != "me" || me == null) return reflector(Real::class.java, real).executeAsync()
        real.callback?.onCompleted(GraphResponse(real, null, me.toString(), me))
        return GraphRequestAsyncTask(real)
    }

    @ForType(GraphRequest::class)
    interface Real {
        @Direct fun executeAsync(): GraphRequestAsyncTask
    }
}
