/*
 * Signs the user in through Facebook or Google, turns the result into a LoginUser, starts the
 * matching login coroutine on LoginViewModel and asks the activity-scoped ProfileViewModel to load
 * the profile. onViewCreated builds the Google client and registers a Facebook callback with the
 * host MainActivity's callback manager, and onDestroyView removes that callback. A Facebook
 * success sends a Graph "me" request for name, email and id; loginWithFacebookProfile builds the
 * user from that JSON. A Google result arrives through onActivityResult, where the intent extras
 * are wrapped into a Task and unwrapped.
 */
package lv.lmt.straume.fragment

import app.ui.SignInClickListener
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
import app.ui.IndexedClickListener
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.databinding.LoginButtonsBindingBase as FragmentLoginBinding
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
import app.ui.FacebookProfileCallback

class LoginFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it earlier, such as in onActivityResult before the view
     * exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLoginBinding
    /**
     * Fragment-scoped model whose viewModelScope and dispatcher run both login coroutines.
     */
    override val loadingController: LoginViewModel by viewModels()
    /**
     * Activity-scoped, so the profile load requested here is shared with other fragments of the
     * same activity.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * The JSON must hold string values for "name", "email" and "id"; getString throws
     * JSONException on a missing key, and the exception reaches the caller.
     */
    @Throws(JSONException::class)
    fun loginWithFacebookProfile(json: JSONObject, accessToken: String) {
        val name = json.getString("name")
        val email = json.getString("email")
        val id = json.getString("id")
        // The expiry is fixed at 3600000 ms, one hour, and is not read from the Facebook access
        // token.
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
        // launch returns at once, so loadProfile runs without waiting for the login coroutine to
        // finish.
        model.viewModelScope.launch(model.dispatcher, block = FacebookLoginCoroutine(model, user, null))
        profileViewModel.loadProfile()
    }

    /**
     * Every result is read as a Google sign-in, whatever its codes; requestCode and resultCode are
     * only handed to super at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reads the Google sign-in result carried by the returned intent
        val signInResult = if (data == null) {
            // A null intent becomes an internal-error result, so the task below fails and only a
            // log entry is written.
            GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // Without an account, the status from the intent is kept, falling back to Status.RESULT_INTERNAL_ERROR
            // when the intent has none.
            if (signInAccount == null) {
                GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
            } else {
                GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
            }
        }
        val signInAccount = signInResult.signInAccount
        // For example, a result with an account and a success status gives a completed task, while
        // a failure status gives a failed task whose getResult rethrows it as ApiException.
        val signInAccountTask: Task<GoogleSignInAccount> =
            if (signInResult.status.isSuccess && signInAccount != null) {
                Tasks.forResult(signInAccount)
            } else {
                Tasks.forException(ApiExceptionUtil.fromStatus(signInResult.status))
            }
        try {
            // A failed task comes out as ApiException, which is only logged, so the Google button stays
            // visible.
            val account: GoogleSignInAccount? = signInAccountTask.getResult(ApiException::class.java)
            if (account != null) {
                // The Google button is hidden only once an account has been obtained.
                binding.googleLoginButton.visibility = View.GONE
                val displayName = account.displayName
                val token = account.idToken
                val accountId = account.id
                // Unlike the Facebook path, no email is set, and the token is the ID token
                // requested in onViewCreated.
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
        } catch (e: ApiException) {
            timber.log.Timber.e(e)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored inside apply before root is returned, so the field is ready when
        // onViewCreated runs.
        return DataBindingUtil.inflate<FragmentLoginBinding>(inflater, R.layout.fragment_login, container, false)
            .apply { binding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Default Google sign-in options extended with an ID token for the web client
        val serverClientId = resources.getString(R.string.default_web_client_id)
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestEmail()
            .requestProfile()
            .build()
        // The cast throws if the fragment is not attached to an activity.
        val signInClientGoogle = GoogleSignIn.getClient(activity as Activity, options)
        // Signing out clears any earlier Google account on this client, so the next button press
        // starts a fresh sign-in.
        signInClientGoogle.signOut()
        ImageLoader.loadDrawable(R.drawable.lmt_straume_logo, binding.straumeLogoIv)
        binding.facebookLoginButton.setOnClickListener(IndexedClickListener(this, 1))
        // The host must be MainActivity, otherwise this cast throws ClassCastException.
        val callbackManager = (activity as MainActivity).callbackManager
        val loginManager = LoginManager.getInstance()
        val facebookCallback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                val accessToken = loginResult.accessToken
                val fragment = this@LoginFragment
                val profileCallback = FacebookProfileCallback(fragment, loginResult)
                val request = GraphRequest.newMeRequest(accessToken, profileCallback)
                val parameters = Bundle()
                // These fields match the keys that loginWithFacebookProfile reads from the
                // response.
                parameters.putString("fields", "name,email,id")
                // Parameters must be set before executeAsync() sends the request.
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
                // Cancellation is logged like a failure and changes nothing on screen.
                timber.log.Timber.e("FB LOGIN_FAILED")
            }

            override fun onError(exception: FacebookException) {
                timber.log.Timber.e(exception.cause, "FB LOGIN_FAILED")
            }
        }
        // Registers the Facebook login callback under the login request code
        loginManager.registerCallback(callbackManager, facebookCallback)
        binding.googleLoginButton.setOnClickListener(SignInClickListener(signInClientGoogle, this, 4))
    }

    override fun onDestroyView() {
        // This pairs with registerCallback in onViewCreated, so the callback that captures this
        // fragment is not left on the activity's callback manager after the view is gone.
        LoginManager.getInstance().unregisterCallback((activity as MainActivity).callbackManager)
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val DEFAULT_REQUEST_CODE = 0
    }
}
