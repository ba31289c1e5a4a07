/*
 * Routes one click handler to one of several screen actions, picked by the integer kind given at
 * construction and applied to the target object. onClick casts target to the type that kind
 * expects and runs only that case. The cases scroll the program grid to its start, start a
 * read-permission login, show an unlink-TV confirmation, wipe local app data, open the store
 * listing, close an inactivity warning, or record that a banner was rejected. No state is shared
 * between cases, so each click runs its case from scratch.
 */
package app.epg

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import app.dialog.ConfirmationDialogFragment
import app.dialog.InactivityWarningDialog
import app.dialog.TveBannerDialog
import app.dialog.UpdatePromptDialog
import app.error.LogFacade
import com.facebook.FacebookActivity
import com.facebook.login.LoginManager
import java.util.Collections
import java.util.UUID
import lv.lmt.straume.R
import lv.lmt.straume.fragment.LoginFragment
import lv.lmt.straume.fragment.SubscriptionFragment
import lv.lmt.straume.fragment.TechInfoConfirmFragment
import lv.lmt.straume.model.ConfirmationDialogType
import lv.lmt.straume.view.PlayerControlView
import org.json.JSONException
import org.json.JSONObject

/**
 * Each kind expects a specific target type: 0 EpgGridAdapter, 1 LoginFragment, 2
 * SubscriptionFragment, 3 TechInfoConfirmFragment, 4 UpdatePromptDialog, 5
 * InactivityWarningDialog, 6 TveBannerDialog; any other kind does nothing. A mismatched
 * pair fails the cast with ClassCastException.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        var success = true
        when (kind) {
            // Scrolls the grid back to its first row; when programGrid is null, the safe call
            // makes the click do nothing.
            0 -> (target as EpgGridAdapter).programGrid?.scrollToPosition(0)
            1 -> {
                val loginFragment: LoginFragment = target as LoginFragment
                val loginManager: LoginManager = LoginManager.getInstance()
                // activity is null once the fragment is detached, and the !! below then throws
                // NullPointerException instead of starting the login.
                val activity: Activity? = loginFragment.activity
                val permissions: Collection<String> = listOf(*arrayOf("email", "public_profile"))
                // Read permissions only; LoginManager rejects publish or manage permissions, builds the
                // request and starts FacebookActivity for a result.
                loginManager.logInWithReadPermissions(activity!!, permissions)
            }

            2 -> {
                (target as SubscriptionFragment).apply {
                    // The dialog gets its settings as Bundle arguments under fixed keys, and the
                    // type travels as its toString() name.
                    val confirmationDialogType = ConfirmationDialogType.UNLINK_TV
                    val buttonTextResourceId: Int? = R.string.label_unlink_tv
                    val infoResourceId: Int? = R.string.label_unlink_tv_info
                    val dialog: ConfirmationDialogFragment = ConfirmationDialogFragment().apply {
                        // button_text_resource_id falls back to -1 when the id is null, while
                        // info_resource_id is stored as given, null included, since bundleOf
                        // accepts null values.
                        arrayOf(
                            Pair("dialog_type", confirmationDialogType.toString()),
                            Pair("msg_resource_id", R.string.label_unlink_tv_title),
                            Pair("msg_arguments", arrayListOf<Any>()),
                            Pair(
                                "button_text_resource_id",
                                buttonTextResourceId ?: -1
                            ),
                            Pair(
                                "info_resource_id",
                                infoResourceId
                            )
                        ).let {
                            arguments = bundleOf(*it)
                        }

                    }
                    // Showing it through childFragmentManager ties the dialog to this fragment,
                    // and with a null tag it cannot be found by tag later.
                    dialog.show(childFragmentManager, null)
                }

            }

            3 -> {
                val fragment = target as TechInfoConfirmFragment
                // The wipe is logged and given one second before workers are told to stop.
                // onClick runs on the main thread, so the wait blocks it.
                LogFacade.logNoAppData()
                try {
                    Thread.sleep(1000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // The intent carries only an action, so every receiver registered for
                // stop_all_workers gets it, and it is sent before the data wipe.
                fragment.requireActivity().sendBroadcast(Intent("stop_all_workers"))
                val activityManager: ActivityManager =
                    fragment.activity?.baseContext?.getSystemService("activity") as ActivityManager
                // clearApplicationUserData removes this app's data, and the platform then stops
                // the app's process.
                activityManager.clearApplicationUserData()
            }

            4 -> {
                (target as UpdatePromptDialog).apply {
                    val packageName: String = this.requireContext().packageName
                    // replace removes every ".development" in the name, so a.b.development becomes
                    // a.b and the listing of the release package opens.
                    val appPackageName: String = packageName.replace(".development", "")
                    // The market URI needs an installed store app; when no activity handles it,
                    // ActivityNotFoundException sends the user to the same listing over HTTPS.
                    try {
                        startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=$appPackageName")
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                            )
                        )
                    }

                }
            }

            5 -> {
                (target as InactivityWarningDialog).apply {
                    // Cancelling the timer before dismiss keeps its callbacks from running against
                    // a closed dialog, and a null timer is skipped.
                    countdownTimer?.cancel()
                    dismiss()
                }

            }

            6 -> {
                (target as TveBannerDialog).apply {
                    // Setting tveBannerRejected to true keeps the choice in preferences before
                    // dismiss closes the banner.
                    viewModel.dataRepository.preferences.store.put("tveBannerRejected", true)
                    dismiss()
                }
            }

            else -> Unit
        }
    }
}
