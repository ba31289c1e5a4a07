/*
 * Handles a click on the clear-data category screen and picks its action by the data value: 0
 * wipes all of the app's user data, and any other value logs in with fixed credentials through the
 * fragment's view model and shows a success toast.
 */
package app.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.error.LogFacade
import lv.lmt.straume.R
import lv.lmt.straume.common.model.Email
import lv.lmt.straume.common.model.Password
import lv.lmt.straume.fragment.ClearDataCategoryFragment

class ClearDataClickListener(
    private val context: ClearDataCategoryFragment,
    private val data: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (data) {
            0 -> {
                LogFacade.logNoAppData()
                try {
                    // Waits one second after logging before the broadcast and the wipe. If the
                    // sleep is interrupted, the stack trace is printed and the wipe still goes
                    // ahead.
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                // The stop broadcast is sent first because clearApplicationUserData wipes the
                // app's data and ends its process.
                context.requireActivity().sendBroadcast(Intent("stop_all_workers"))
                (context.requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
            }
            else -> {
                context.loadingController.login(Email.box_impl("tester.one@qa.example"), Password.box_impl("PASSWORD_PLACEHOLDER_1"))
                val toast = context.getString(R.string.toast_successful_login_with_eve)
                context.showToast(toast, R.color.accent)
            }
        }
    }
}
