package lv.lmt.straume.fragment

import actions.SignInClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import clicks.IndexedClickListener
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import databinding.FragmentLoginBinding
import app.image.ImageLoader
import java.util.Objects
import kotlinx.coroutines.launch
import login.FacebookLoginCoroutine
import login.GoogleLoginCoroutine
import lv.lmt.straume.R
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.common.api.model.LoginUser
import lv.lmt.straume.viewmodel.LoginViewModel
import lv.lmt.straume.viewmodel.ProfileViewModel
import org.json.JSONException
import org.json.JSONObject
import app.ui.BaseFragment
import ui.FacebookProfileCallback

/**
 * Login screen with Facebook and Google sign-in. Each successful sign-in builds a LoginUser,
 * starts the matching login coroutine on the view model's scope, then asks the activity-shared
 * ProfileViewModel to load the profile.
 */
class LoginFragment : BaseFragment<LoginViewModel>() {
    lateinit var binding: FragmentLoginBinding
    override val loadingController: LoginViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by activityViewModels()

    @Throws(JSONException::class)
    fun loginWithFacebookProfile(json: JSONObject, accessToken: String) {
        val name = json.getString("name")
        val email = json.getString("email")
        val id = json.getString("id")
        val user = LoginUser(
            email = email,
            provider = "external",
            token = accessToken,
            tokenExpiresInMilis = 3600000,
            externalId = id,
            displayName = name,
            loginType = "facebook"
        )
        val model = loadingController
        model.viewModelScope.launch(model.dispatcher, block = FacebookLoginCoroutine(model, user, null))
        // launch returns without waiting, so this call can run before the login coroutine has
        // finished.
        profileViewModel.loadProfile()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val signInLog = v6.g_2.a
        // Reads the Google sign-in result carried by the returned intent
        val signInResult = if (data == null) {
            u6.b_2(null, Status.o)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // Without an account, the status from the intent is kept, falling back to Status.o
            // when the intent has none.
            if (signInAccount == null) {
                u6.b_2(null, status ?: Status.o)
            } else {
                u6.b_2(signInAccount, Status.m)
            }
        }
        val signInAccount = signInResult.j
        val signInAccountTask: v7.h_2<GoogleSignInAccount> =
            if (signInResult.i.B() && signInAccount != null) {
                v7.k_2.e(signInAccount)
            } else {
                v7.k_2.d(d.e_2.r(signInResult.i))
            }
        try {
            // A failed task comes out as y6.b_2, which is only logged, so the Google button stays
            // visible.
            val account: GoogleSignInAccount? = signInAccountTask.l(y6.b_2::class.java)
            if (account != null) {
                binding.googleLoginButton.visibility = View.GONE
                val displayName = account.m
                val token = account.k
                val accountId = account.j
                // Unlike the Facebook path, no email is passed for a Google login.
                val user = LoginUser(
                    provider = "external",
                    token = token,
                    tokenExpiresInMilis = 3600000,
                    externalId = accountId,
                    displayName = displayName,
                    loginType = "google"
                )
                val model = loadingController
                model.viewModelScope.launch(model.dispatcher, block = GoogleLoginCoroutine(model, user, null))
                profileViewModel.loadProfile()
            }
        } catch (e: y6.b_2) {
            timber.log.Timber.e(e)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        return DataBindingUtil.inflate<FragmentLoginBinding>(inflater, R.layout.fragment_login, container, false)
            .apply { binding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Default Google sign-in options extended with an ID token for the web client
        val defaultOptions = GoogleSignInOptions.y
        HashSet<Scope>()
        HashMap<Any, Any>()
        Objects.requireNonNull(defaultOptions, "null reference")
        // Copied into a new set so adding and removing scopes below leaves defaultOptions
        // unchanged.
        val scopes = HashSet<Scope>(defaultOptions.j)
        val serverAuthCodeRequested = defaultOptions.m
        val forceCodeForRefreshToken = defaultOptions.n
        val previousServerClientId: String? = defaultOptions.o
        val account = defaultOptions.k
        val hostedDomain = defaultOptions.p
        val extensions = GoogleSignInOptions.E(defaultOptions.q)
        val logSessionId = defaultOptions.r
        val serverClientId = resources.getString(R.string.default_web_client_id)
        a7.q_2.e(serverClientId)
        // Rejects a server client ID in the defaults that differs from the one in resources.
        a7.q_2.b(
            previousServerClientId == null || previousServerClientId == serverClientId,
            "two different server client ids provided"
        )
        scopes.add(GoogleSignInOptions.u)
        scopes.add(GoogleSignInOptions.t)
        // w is dropped whenever x is also requested.
        if (scopes.contains(GoogleSignInOptions.x)) {
            val redundantScope = GoogleSignInOptions.w
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope)
            }
        }
        // After the two adds above, scopes is never empty here, so v is always added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.v)
        }
        val options = GoogleSignInOptions(
            3,
            ArrayList(scopes),
            account,
            true,
            serverAuthCodeRequested,
            forceCodeForRefreshToken,
            serverClientId,
            hostedDomain,
            extensions,
            logSessionId
        )
        val signInClientGoogle = u6.a_2(activity as Activity, options)
        signInClientGoogle.b()
        ImageLoader.loadDrawable(R.drawable.lmt_straume_logo, binding.straumeLogoIv)
        binding.facebookLoginButton.setOnClickListener(IndexedClickListener(this, 1))
        val callbackManager = (activity as MainActivity).callbackManager
        val loginManager = k4.t_2.a()
        val facebookCallback = object : w3.h_2<k4.v> {
            override fun a(loginResult: k4.v) {
                val accessToken = loginResult.a
                val fragment = this@LoginFragment
                val profileCallback = FacebookProfileCallback(fragment, loginResult)
                val graphTag = w3.s_2.j
                // The fields requested below must stay in step with the keys read in
                // loginWithFacebookProfile.
                val request = w3.s_2(accessToken, "me", null, null, w3.r_2(profileCallback))
                val parameters = Bundle()
                parameters.putString("fields", "name,email,id")
                // Parameters must be set before e() sends the request.
                request.e = parameters
                request.e()
            }

            override fun b() {
                timber.log.Timber.e("FB LOGIN_FAILED")
            }

            override fun c(exception: w3.j_2) {
                timber.log.Timber.e(exception.cause, "FB LOGIN_FAILED")
            }
        }
        // Registers the Facebook login callback under the login request code
        if (callbackManager !is g4.d_2) {
            throw w3.j_2("Unexpected CallbackManager, please use the provided Factory.")
        }
        val requestCode = g4.e_2.a(1)
        val loginCallback = k4.q_2(loginManager, facebookCallback)
        val sdkValue = g4.b0_2.a
        // The callback is stored under this request code, so only results with that code reach
        // facebookCallback.
        callbackManager.a.put(requestCode, loginCallback)
        binding.googleLoginButton.setOnClickListener(SignInClickListener(signInClientGoogle, this, 4))
    }

    companion object {
        @JvmField
        val DEFAULT_REQUEST_CODE = 0
    }
}
