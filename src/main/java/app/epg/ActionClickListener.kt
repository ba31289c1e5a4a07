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
import app.service.ServiceController
import com.facebook.FacebookActivity
import g4.b0_2
import java.util.Collections
import java.util.UUID
import k4.p_2
import k4.s_2
import k4.t_2
import lv.lmt.straume.R
import lv.lmt.straume.fragment.LoginFragment
import lv.lmt.straume.fragment.SubscriptionFragment
import lv.lmt.straume.fragment.TechInfoConfirmFragment
import lv.lmt.straume.model.ConfirmationDialogType
import lv.lmt.straume.view.PlayerControlView
import org.json.JSONException
import org.json.JSONObject
import w3.n_2

/**
 * Each kind expects a specific target type: 0 EpgGridAdapter, 1 LoginFragment, 2
 * SubscriptionFragment, 3 TechInfoConfirmFragment, 4 UpdatePromptDialog, 5
 * InactivityWarningDialog, 6 TveBannerDialog, and any other kind PlayerControlView. A mismatched
 * pair fails the cast with ClassCastException.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        var success = true
        when (kind) {
            0 -> (target as EpgGridAdapter).programGrid?.scrollToPosition(0)
            1 -> {
                val loginFragment: LoginFragment = target as LoginFragment
                val loginManager: t_2 = t_2.a()
                val activity: Activity? = loginFragment.activity
                val permissions: Collection<String> = w7.a_2.v(arrayOf("email", "public_profile"))
                // Any publish or manage permission aborts the click before a request is built or
                // logged.
                for (permission in permissions) {
                    if (t_2.b(permission)) {
                        throw w3.j_2(
                            String.format(
                                "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                permission
                            )
                        )
                    }
                }
                // Copying through a HashSet drops duplicate permissions, and the wrapper keeps the
                // request from changing the set.
                val permissions2: Set<String> = Collections.unmodifiableSet(HashSet(permissions))
                val audience: k4.b_2 = k4.b_2.FRIENDS
                b0_2.d()
                val applicationId: String = n_2.c
                // A new UUID on every click gives each login attempt its own request id.
                val uuid: String = UUID.randomUUID().toString()
                val request = k4.n_2.d_2(1, permissions2, audience, "rerequest", applicationId, uuid)
                request.n = w3.a_2.c()
                b0_2.b(activity, "activity")
                val logger: p_2? = t_2.a_2.a(activity)
                if (logger != null) {
                    val extras: Bundle = p_2.b(request.m)
                    // If building the JSON fails, the start event is still logged, only without
                    // the "6_extras" entry.
                    try {
                        val jsonObject: JSONObject = JSONObject()
                        jsonObject.put("login_behavior", "NATIVE_WITH_FALLBACK")
                        jsonObject.put("request_code", k4.n_2.k())
                        jsonObject.put("permissions", TextUtils.join(",", request.j))
                        jsonObject.put("default_audience", request.k.toString())
                        jsonObject.put("isReauthorize", request.n)
                        val facebookVersion: String? = logger.c
                        if (facebookVersion != null) {
                            jsonObject.put("facebookVersion", facebookVersion)
                        }
                        extras.putString("6_extras", jsonObject.toString())
                    } catch (e: JSONException) {
                    }
                    val appEventsLogger: x3.t_2 = logger.a
                    if (n_2.a()) {
                        appEventsLogger.a.f("fb_mobile_login_start", null, extras)
                    }
                }
                val callbackRequestCode: Int = g4.e_2.a(1)
                val callback = s_2(loginManager)
                // Register the login callback once per request code
                synchronized(g4.d_2::class.java) {
                    // Check and insert happen under one lock, so concurrent clicks cannot both
                    // register a callback for the same code.
                    if (!g4.d_2.b.containsKey(callbackRequestCode)) {
                        g4.d_2.b[callbackRequestCode] = callback
                    }
                }

                val intent = Intent()
                b0_2.d()
                intent.setClass(n_2.i, FacebookActivity::class.java)
                intent.action = android.support.v4.media.a_2.g(request.i)
                val extras2: Bundle = Bundle()
                extras2.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", extras2)
                b0_2.d()
                // If nothing resolves the intent, startActivityForResult is never called and the
                // click falls through to the failure path below.
                if (n_2.i.packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        // Throws NullPointerException if the fragment is no longer attached to an
                        // activity.
                        activity!!.startActivityForResult(intent, k4.n_2.k())
                    } catch (e: ActivityNotFoundException) {
                        success = false
                    }
                } else {
                    success = false
                }
                // The request and exception go to loginManager before the same exception is thrown
                // to the click caller.
                if (!success) {
                    val exception: w3.j_2 = w3.j_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                    loginManager.c(activity, 3, null, exception, false, request)
                    throw exception
                }
            }

            2 -> {
                (target as SubscriptionFragment).apply {
                    val confirmationDialogType = ConfirmationDialogType.UNLINK_TV
                    val buttonTextResourceId: Int? = R.string.label_unlink_tv
                    val infoResourceId: Int? = R.string.label_unlink_tv_info
                    val dialog: ConfirmationDialogFragment = ConfirmationDialogFragment().apply {
                        // A null button text id would be stored as -1, while a null info id would
                        // be stored as null.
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
                    dialog.show(childFragmentManager, null)
                }

            }

            3 -> {
                val fragment = target as TechInfoConfirmFragment
                // Services are stopped and given one second before workers are told to stop.
                // onClick runs on the main thread, so the wait blocks it.
                ServiceController.stopAll()
                try {
                    Thread.sleep(1000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                fragment.requireActivity().sendBroadcast(Intent("stop_all_workers"))
                val activityManager: ActivityManager =
                    fragment.activity?.baseContext?.getSystemService("activity") as ActivityManager
                // Clearing user data ends the app process, so this must stay the last step.
                activityManager.clearApplicationUserData()
            }

            4 -> {
                (target as UpdatePromptDialog).apply {
                    val packageName: String = this.requireContext().packageName
                    // For example "a.b.development" becomes "a.b", so both builds open the same
                    // store listing.
                    val appPackageName: String = packageName.replace(".development", "")
                    try {
                        startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=$appPackageName")
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        // The web URL is used when no app handles "market:". If this one cannot be
                        // handled either, the exception is not caught.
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
                    // The timer is cancelled before dismissal so the countdown cannot fire after
                    // the dialog closes.
                    countdownTimer?.cancel()
                    dismiss()
                }

            }

            6 -> {
                (target as TveBannerDialog).apply {
                    // The rejection is saved before dismissing so the banner choice outlives the
                    // dialog.
                    viewModel.settingsRepository.localSource.preferences.put("tveBannerRejected", true)
                    dismiss()
                }
            }

            else -> PlayerControlView.handleClick(target as PlayerControlView, v)
        }
    }
}
