/*
 * Base for the app's activities: it turns errors into dialogs, navigation to login, retries or
 * re-login. It also watches connectivity and feeds loading state into the app-status view model
 * while the activity is resumed. onResume registers a connectivity receiver and adds the loading
 * LiveData of three view models to the app-status mediator: the base view model, the subclass's
 * loading host and the program-click view model. onPause undoes both steps and clears loading, so
 * the two methods must stay paired. onStart binds the base view model's LiveData to observers and
 * reacts to push events. On API 27 and above it either stores the device serial or asks for the
 * phone-state permission, and a grant of that permission restarts the process.
 */
package app.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import lv.lmt.straume.R
import lv.lmt.straume.StraumeApplication
import lv.lmt.straume.activity.LoginActivity
import lv.lmt.straume.activity.SplashActivity
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.api.model.ActiveProfileDeleted
import lv.lmt.straume.common.api.model.ApplicationVersionStatus
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.model.AccessRightsCheckResult
import lv.lmt.straume.common.viewmodel.AppStatusViewModel
import lv.lmt.straume.fragment.ConsentFragment
import lv.lmt.straume.viewmodel.BaseActivityViewModel
import lv.lmt.straume.viewmodel.ProgramClickViewModel
import org.joda.time.DateTime
import content.ProfileRepository
import app.dialog.MissingRightsDialog
import app.dialog.TvPackDialog
import app.dialog.UpdatePromptDialog
import errors.AccessError
import errors.ApiError
import errors.ErrorFlag
import errors.FlaggedException
import errors.GenericError
import errors.MessageError
import errors.NotFoundError
import errors.ServerError
import app.util2.OneShot
import exceptions.NoInternet
import exceptions.ReloginException
import exceptions.RetryException
import exceptions.StatusCheckException
import extensions.clearTop
import app.helper.ErrorDialogs
import app.helper.FragmentRouter
import app.helper.ToastHelper
import timber.log.Timber
import report.ErrorConsumer
import retry.CheckErrorHandler
import retry.FirstCheckMapper
import app.retry.LogSinks
import retry.RetryCountMapper
import rx.disposeSafely
import tracking.CheckTimeConsumer
import tracking.ResultConsumer
import app.playback.DispatcherProvider
import app.playback.ErrorReporter
import viewmodel.BaseViewModel
import viewmodel.ViewModelObserver
import lv.lmt.straume.viewmodel.doLogin
import lv.lmt.straume.viewmodel.logout
import lv.lmt.straume.viewmodel.onLoginFailed

abstract class BaseActivity :
  BaseInjectableActivity() {

  companion object {

    // Maps an error to the dialog, navigation or view model action it needs.
    @JvmStatic
    fun handleError(c: BaseActivity, throwable: Throwable) {

      // Every error clears the app-status sources first, including code 8, which otherwise does
      // nothing.
      c.appStatusViewModel.clearSources()

      if (throwable is AccessRightsCheckError) {
        // TV_PACK opens TvPackDialog with the missing rights and the content id. Any other status
        // opens MissingRightsDialog, keyed by the status name.
        when (throwable.accessRightsCheckResult.status) {
          AccessRightsCheckResult.Status.TV_PACK -> {
            // joinToString's default separator is used, so missing rights [A, B] become "A, B".
            val tv_pack_codes =
              throwable.accessRightsCheckResult.missingAccessRights.joinToString()
            val contentId = throwable.contentId
            // Arguments are attached before show so the dialog can read them when it is created.
            TvPackDialog().apply {
              this.arguments = Bundle().apply {
                putString("bundle_tv_pack_code", tv_pack_codes)
                putInt("bundle_tv_pack_content_id", contentId)
              }
            }.show(c.supportFragmentManager, null)


          }

          else -> {
            MissingRightsDialog().apply {
              this.arguments =
                bundleOf(
                  Pair(
                    "bundle_access_rights_status",
                    throwable.accessRightsCheckResult.status.toString()
                  )
                )
            }.show(c.supportFragmentManager, null)
          }
        }
      } else if (throwable is MessageError) {
        // MessageError is tested before the when and passes a null flag, so showErrorDialog wraps
        // the message in a new MessageError.
        c.showErrorDialog(null, throwable.message ?: c.getString(R.string.error_unknown))
      } else {
        when (throwable) {
          is NoInternet -> {
            // With no connection the user goes back to login instead of seeing a dialog.
            c.navigateToLogin()
          }

          is StraumeApiError -> {
            // The code picks the error flag. The text shown is the server message, except for
            // -135, which uses the generic unknown-error string.
            when (throwable.code) {
              500,
              503,
              -1 -> {
                c.showErrorDialog(ServerError(throwable), throwable.message)
              }
              4202,
              4203 -> {
                c.showErrorDialog(NotFoundError(throwable), throwable.message)
              }
              // Code 8 is swallowed: no dialog, no navigation.
              8 -> {}
              433 -> {
                c.showErrorDialog(AccessError(throwable), throwable.message)
              }
              401 -> {
                // The token cache is cleared at once on the calling thread, while logout runs
                // later on the io dispatcher under the view model's exception handler.
                val model = c.baseViewModel
                model.sessionManager.tokenCache.clear()
                model.viewModelScope.launch(model.dispatchers.io() + model.exceptionHandler) {
                  model.logout()
                }
              }
              -135 -> {
                c.showErrorDialog(ApiError(throwable), c.getString(R.string.error_unknown))
              }
              else -> {
                c.showErrorDialog(ApiError(throwable), throwable.message)
              }
            }
          }
          is FlaggedException ->
            c.showErrorDialog(throwable, throwable.message ?: c.getString(R.string.error_unknown))
          is StatusCheckException -> {
            c.appStatusViewModel.checkStatus()
          }
          is RetryException -> {
            // The retry is skipped while a consent screen still lacks acceptances, and it also
            // does nothing if getRetryAction returns null.
            if (c.hasMissingAcceptances().not()) {
              c.getRetryAction()?.invoke()
            }
          }

          is ReloginException -> {
            val model = c.baseViewModel
            // The flag is raised before login starts, and onLoginFailed runs if doLogin throws.
            // The login event is posted immediately, not after login completes.
            model.reloginInProgress.value = true
            model.viewModelScope.launch(
              model.withExceptionHandler(model.exceptionHandler) { model.onLoginFailed() }
            ) {
              model.doLogin()
            }
            c.appStatusViewModel.loginEvents.postValue(OneShot(true))
          }

          else -> {
            // Anything unmatched becomes a GenericError, with the unknown-error string when the
            // throwable has no message.
            c.showErrorDialog(
              GenericError(throwable),
              throwable.message ?: c.getString(R.string.error_unknown)
            )
          }
        }
      }
    }

  }

  /**
   * lateinit: it must be assigned before showToast is called, or access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var straumeToastHelper: ToastHelper
  lateinit var dialogHelper: FragmentRouter
  lateinit var dispatcherProvider: DispatcherProvider

  /**
   * Supplies the action that RetryException runs; null makes a retry a no-op.
   */
  abstract fun getRetryAction(): (() -> Unit)?

  val baseViewModel by viewModels<BaseActivityViewModel> {
    defaultViewModelProviderFactory
  }

  val appStatusViewModel by viewModels<AppStatusViewModel> {
    defaultViewModelProviderFactory
  }

  /**
   * Subclasses override this to consume keys. Returning true stops dispatchKeyEvent from passing
   * the event to the framework.
   */
  open fun handleKeyEvent(event: KeyEvent): Boolean {
    return false
  }

  /**
   * The JVM getter is renamed so it does not clash with getProgramClickViewModel below, which has
   * the same JVM signature.
   */
  @get:JvmName("programClickViewModelLazy")
  private val programClickViewModel by viewModels<ProgramClickViewModel> {
    defaultViewModelProviderFactory
  }

  fun getProgramClickViewModel(): ProgramClickViewModel {
    return programClickViewModel
  }

  /**
   * Build.getSerial needs READ_PHONE_STATE. Any failure, such as a SecurityException without the
   * permission, is logged and returned as null.
   */
  @SuppressLint("MissingPermission", "NewApi")
  fun getSerialNumber(): String? {
    return try {
      Build.getSerial()
    } catch (e: Exception) {
      Timber.e("Failed getting serial number $e")
      null
    }
  }

  var connectivityCheckEnabled: Boolean = true

  /**
   * Only this activity's own fragment list is scanned, so dialogs opened through child fragment
   * managers are not counted.
   */
  fun hasDialogShowing() = supportFragmentManager.fragments.let {
    if (it.isNotEmpty()) {
      it.any { fragment -> fragment is DialogFragment && window != null }
    } else {
      false
    }
  }

  // True while the primary navigation fragment shows a consent screen with missing acceptances.
  fun hasMissingAcceptances(): Boolean {
    val fragments = supportFragmentManager.primaryNavigationFragment
      ?.childFragmentManager
      ?.fragments
    // If there is no primary navigation fragment or child list, the result is false.
    return fragments?.any {
      it is ConsentFragment && it.arguments?.getBoolean("hasMissingAcceptances") == true
    } ?: false
  }

  // Schedules the splash screen a second later and kills the process.
  fun restartApp(): Nothing {
    // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions. FLAG_UPDATE_CURRENT
    // refreshes the extras of an existing PendingIntent with the same request code.
    val mPendingIntent = PendingIntent.getActivity(
      this,
      123456,
      Intent(this, SplashActivity::class.java).apply {
        putExtra("launch_param", 1)
      },
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    (getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(
      AlarmManager.RTC,
      System.currentTimeMillis() + 1000,
      mPendingIntent
    )
    // The return type Nothing lets callers treat this call as final. The throw exists only so the
    // function still ends if exit ever returned.
    System.exit(0)
    throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
  }

  fun showErrorDialog(flag: ErrorFlag?, error: String?) {
    // Every error is reported, even when a dialog is already up and no new one is shown.
    ErrorReporter.reportError(flag ?: MessageError(error), error.orEmpty(), this)
    if (hasDialogShowing().not()) {
      try {
        ErrorDialogs.showErrorDialog(supportFragmentManager, this, flag ?: MessageError(error))
      } catch (ignore: IllegalStateException) {
        ErrorReporter.reportError(ignore, "IllegalStateException while showing Error Dialog", this)
      }
    }
  }

  fun showToast(msg: String, duration: Int) {
    straumeToastHelper.showToast(this, msg, duration)
  }

  fun navigateToLogin() {
    // Pair events are reset before LoginActivity starts through the clearTop intent, and this
    // activity then finishes.
    baseViewModel.pairEvents.value = null
    startActivity(
      Intent(this, LoginActivity::class.java)
        .clearTop()
    )
    finish()
  }

  fun showVersionDialog(
    applicationVersionStatus: ApplicationVersionStatus.Status,
    onUpdate: (() -> Unit)?
  ) {
    if (hasDialogShowing().not()) {
      val dialog = UpdatePromptDialog(applicationVersionStatus) {
        onUpdate?.invoke()
      }
      // Only UPDATE_MANDATORY makes the prompt non-cancelable; every other status can be
      // dismissed. Nothing is shown if another dialog is already up.
      val dismissible = applicationVersionStatus != ApplicationVersionStatus.Status.UPDATE_MANDATORY
      dialog.isCancelable = dismissible
      dialog.show(supportFragmentManager, null)
    }
  }

  /**
   * Non-null only between onResume and onPause.
   */
  var connectivityReceiver: ConnectivityReceiver? = null

  @SuppressLint("MissingPermission", "MissingSuperCall")
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // Any request code other than 225 throws, so this activity handles only the phone-state
    // request made in onStart.
    when (requestCode) {
      // READ_PHONE_STATE request
      225 -> {
        // Only a granted first result counts. On API 27 and above a readable serial is stored, and
        // then the process restarts, so nothing after restartApp runs. On older versions a grant
        // does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            baseViewModel.let { viewModel ->
              getSerialNumber().let { sn ->
                val deviceHelper = viewModel.serialNumberRepository
                if (sn != null) {
                  deviceHelper.userPreferences.store.put("serialNumber", sn)
                }
              }
            }
            restartApp()
          }
        }
      }
      else -> throw IllegalStateException("Unexpected value: $requestCode")
    }
  }

  override fun onResume() {
    super.onResume()
    // The null check prevents a second registration if onResume runs again before onPause clears
    // the field.
    if (connectivityReceiver == null) {
      connectivityReceiver = ConnectivityReceiver()
      val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
      registerReceiver(connectivityReceiver, filter)
    }
    // onPause removes whatever getLoadingHost returns at that moment, so a host instance that
    // changes between the two calls stays registered.
    observeLoading(baseViewModel)
    observeLoading(getLoadingHost())
    observeLoading(programClickViewModel)
  }

  abstract fun getLoadingHost(): BaseViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The user's session ended (a 401 the re-signing couldn't get past signed the user out):
    // back to the login.
    lifecycleScope.launch {
      // flowWithLifecycle collects only while the activity is at least STARTED and restarts
      // collection when it returns to that state.
      appStatusViewModel.sessionEndedEvents
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect { navigateToLogin() }
    }
  }

  override fun onStart() {
    super.onStart()
    // Each LiveData is bound to this activity's lifecycle, so its observer gets values only while
    // the activity is started.
    baseViewModel.dialogStateLiveData.observe(this, DialogShowObserver<Any>(this))
    baseViewModel.errorLiveData.observe(this, ErrorMessageObserver<Any>(this))
    baseViewModel.clickableLiveData.observe(this, ClickableItemObserver<Any>(this))
    appStatusViewModel.errorLiveData.observe(this, ErrorObserver<Any>(this))
    baseViewModel.pairLiveData.observe(this, DialogMessageObserver<Any>(this))
    baseViewModel.intentLiveData.observe(this, IntentObserver<Any>(this))
    baseViewModel.snackbarLiveData.observe(this, CallbackObserver<Any>(this))

    lifecycleScope.launch {
      // Only ActiveProfileDeleted acts here, sending the user to login; other push events are
      // ignored.
      appStatusViewModel.pusherEvents
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect {
          when (it) {
            is ActiveProfileDeleted -> {
              navigateToLogin()
            }
            else -> {
            }
          }
        }
    }

    lifecycleScope.launch {
      // Asks for the permission only when it is missing and no serial could be read. With the
      // rationale flag set, an OK dialog hands off to PhonePermissionClickListener. Otherwise the
      // request goes out with code 225, which onRequestPermissionsResult handles.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        getSerialNumber().let { sn ->
          if (ContextCompat
              .checkSelfPermission(
                this@BaseActivity,
                Manifest.permission.READ_PHONE_STATE
              ) != PackageManager.PERMISSION_GRANTED &&
            sn.isNullOrEmpty()
          ) {
            if (shouldShowRequestPermissionRationale(
                Manifest.permission.READ_PHONE_STATE
              )
            ) AlertDialog.Builder(this@BaseActivity)
              .apply {
                setPositiveButton(
                  android.R.string.ok,
                  PhonePermissionClickListener(this@BaseActivity)
                )
              }
              .create()
              .show()
            else ActivityCompat.requestPermissions(
              this@BaseActivity,
              arrayOf(
                Manifest.permission.READ_PHONE_STATE
              ),
              225
            )
          } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // The permission is present or a serial was read, so a non-null serial is saved under
            // "serialNumber".
            baseViewModel.let { viewModel ->
              val deviceHelper = viewModel.serialNumberRepository
              if (sn != null) {
                deviceHelper.userPreferences.store.put("serialNumber", sn)
              }
            }
          }
        }
      }
    }
  }

  fun observeLoading(viewModel: BaseViewModel?) {
    viewModel?.let { model ->
      appStatusViewModel.loadingSources.remove(model.loading)
      appStatusViewModel.mediator.removeSource(model.loading)
      appStatusViewModel.loadingSources.add(model.loading)
      appStatusViewModel.mediator.addSource(
        model.loading,
        ViewModelObserver(appStatusViewModel, 0)
      )
      model.errorsLive.observe(
        this@BaseActivity,
        { event ->
          event?.consume()?.let {
            // Only events whose consume returns non-null are forwarded as errors to the app-status
            // view model.
            val error = it as Throwable
            appStatusViewModel.postError(error)
          }
        }
      )
    }
  }

  fun stopObservingLoading(viewModel: BaseViewModel?) {
    viewModel?.let { model ->
      appStatusViewModel.loadingSources.remove(model.loading)
      appStatusViewModel.mediator.removeSource(model.loading)
    }
  }

  inner class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      Timber.apply {
        d(
          "Connectivity just changed %s",
          intent
        )
      }

      val noInternetCallback =
        NoInternetCallback(this@BaseActivity)
      baseViewModel.connectivityTracker.run {
        // connectivityCheckEnabled is read at the moment of each broadcast and passed on as
        // isHome.
        val isHome = connectivityCheckEnabled
        // LogSinks.enabled is a one-shot switch. The first broadcast after it is set runs the
        // first-check chain and clears it, and later broadcasts run the retry-count chain.
        if (LogSinks.enabled) {
          LogSinks.enabled = false
          val count = AtomicInteger()
          val reportedAt = DateTime()
          // The previous subscription is disposed before it is replaced, so rapid broadcasts leave
          // at most one check of each kind running.
          disposeSafely(primarySink)
          // ProfileRepository serves as the Callable. Only the first subscribeOn decides the
          // thread, so the second has no effect.
          primarySink = Single.fromCallable(ProfileRepository)
            .subscribeOn(Schedulers.io())
            .map(FirstCheckMapper(count, isHome, noInternetCallback))
            .subscribeOn(Schedulers.io())
            .subscribe(CheckTimeConsumer(reportedAt, 1), ErrorConsumer)
        } else {
          val count = AtomicInteger()
          disposeSafely(secondarySink)
          secondarySink = Single.fromCallable(ProfileRepository)
            .subscribeOn(Schedulers.io())
            .map(RetryCountMapper(count, 0))
            .subscribeOn(Schedulers.io())
            .subscribe(ResultConsumer, CheckErrorHandler(isHome, noInternetCallback))
        }
      }
    }
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // The subclass sees keys first, and the framework gets only the keys it declines.
    return handleKeyEvent(event) || super.dispatchKeyEvent(event)
  }

  override fun onDestroy() {
    super.onDestroy()
    (application as StraumeApplication).sendTechLog(false)
  }

  override fun onPause() {
    super.onPause()
    // Unregistering the receiver and clearing the field lets the next onResume register a fresh
    // one.
    connectivityReceiver?.run {
      unregisterReceiver(this)
    }
    connectivityReceiver = null
    stopObservingLoading(baseViewModel)
    stopObservingLoading(getLoadingHost())
    stopObservingLoading(programClickViewModel)
    // Loading on the base view model is reset because its source is no longer observed after this
    // point.
    baseViewModel.setLoading(false)
  }

}
