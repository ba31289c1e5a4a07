/*
 * Handles a click on the clear-data category screen. When data is 0 it breaks the stored session,
 * and for any other value it logs in with fixed credentials and shows a success toast.
 */
package app.ui

import android.view.View
import lv.lmt.straume.R
import lv.lmt.straume.common.model.Email
import lv.lmt.straume.common.model.Password
import lv.lmt.straume.fragment.ClearDataCategoryFragment
import lv.lmt.straume.viewmodel.ClearDataViewModel

class SessionBreakClickListener(
    private val context: ClearDataCategoryFragment,
    private val data: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (data) {
            0 -> {
                context.loadingController.clearUserToken()
            }
            else -> {
                context.loadingController.login(Email.box_impl("tester.two@qa.example"), Password.box_impl("PASSWORD_PLACEHOLDER_2"))
                val toast = context.getString(R.string.toast_successful_login_with_max)
                context.showToast(toast, R.color.accent)
            }
        }
    }


    /**
     * Renames the current user to broken_user and overwrites the saved access token with
     * broken_token. If no user is stored, the user stays null, and if no token is stored, null is
     * passed to save.
     */
    private fun ClearDataViewModel.clearUserToken() {
        userSession.user = userSession.user?.copy(name = "broken_user")
        val oauth = tokenStorage.load()
        oauth?.access_token = "broken_token"
        tokenStorage.save(oauth)
    }
}
