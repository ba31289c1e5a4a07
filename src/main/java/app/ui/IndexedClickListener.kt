package app.ui

import android.view.View
import com.facebook.login.LoginManager
import lv.lmt.straume.fragment.LoginFragment

/** The login screen's buttons by index: 1 starts the Facebook login (profile and email). */
class IndexedClickListener(private val fragment: LoginFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (index == 1) {
            LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("public_profile", "email"))
        }
    }
}
