package app.ui

import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import lv.lmt.straume.fragment.LoginFragment

/** Starts the Google sign-in; its result comes back to the fragment's onActivityResult. */
class SignInClickListener(
    private val client: GoogleSignInClient,
    private val fragment: LoginFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.startActivityForResult(client.signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE)
    }

    companion object {
        const val GOOGLE_SIGN_IN_REQUEST_CODE = 200
    }
}
