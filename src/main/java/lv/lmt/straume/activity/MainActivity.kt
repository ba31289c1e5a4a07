/*
 * Hosts the main navigation fragment and turns launch intents, view-model events and
 * remote-control keys into navigation. onCreate inflates the binding and sets up the background
 * manager. It then subscribes to one-shot events from MainViewModel and appStatusViewModel, and
 * only after that routes the intent through processIntentData. onNewIntent swaps in the new intent
 * and routes it the same way, while onResume handles a pending fragment id, the TVE banner and the
 * current background. All key handlers share navigationEnabled, and Back is tracked on key down
 * but acted on at key up or long press.
 */
package lv.lmt.straume.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.di2.StraumeBackgroundManager
import app.activity.BaseMainActivity
import com.facebook.CallbackManager
import app.playback.LoggingExceptionHandler
import app.databinding.MainBindingBase
import app.dialog.ConfirmationDialogFragment
import app.dialog.TveBannerDialog
import app.util2.OneShot
import app.extension.show
import app.helper.StraumeFileLoaderHelper
import extensions.clearTop
import kotlinx.coroutines.launch
import timber.log.Timber
import lv.lmt.straume.R
import lv.lmt.straume.fragment.ConsentFragment
import lv.lmt.straume.fragment.EditProfileFragment
import lv.lmt.straume.fragment.MenuNavFragment
import lv.lmt.straume.model.ClickableModel
import lv.lmt.straume.model.ConfirmationDialogState
import lv.lmt.straume.model.ConfirmationDialogType
import lv.lmt.straume.model.DestinationData
import lv.lmt.straume.model.StraumeBackground
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.BaseActivityViewModel
import lv.lmt.straume.viewmodel.EPGViewModel
import lv.lmt.straume.viewmodel.MainViewModel
import viewmodel.BaseViewModel

class MainActivity : BaseMainActivity() {

    /**
     * Nullable so onCreate can tell whether a manager exists and is still attached;
     * changeBackground does nothing while it is null.
     */
    private var backgroundHelper: StraumeBackgroundManager? = null

    /**
     * Created on first use; onActivityResult forwards every result to it before calling super.
     */
    val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    val mainViewModel: MainViewModel by viewModels()
    private val epgViewModel: EPGViewModel by viewModels()

    /**
     * Read inside the changeBackground coroutine, so it must be assigned before any background
     * change runs, or the lateinit access throws.
     */
    lateinit var straumeFileLoaderHelper: StraumeFileLoaderHelper

    lateinit var binding: MainBindingBase
    /**
     * Set by the refresh event; while false, onKeyDown and onKeyUp consume every key and do
     * nothing.
     */
    private var navigationEnabled = true

    /**
     * Posted to the root view so the focus request runs after the current event and layout pass,
     * not during it.
     */
    private fun refocusMainView() {
        binding.root.post { binding.mainNavFragment.requestFocus() }
    }
    /**
     * Reads the intent extras in a fixed order: page selection, the acceptances screen, then
     * content routing; each step that matches acts on its own.
     */
    private fun processIntentData() {
        intent.getStringExtra("openedPageIdExtraKey")?.let { openedPageIdExtra ->
            val openedPageId = try {
                // For example, "117" gives id 117 and url null, while "home" fails to parse and
                // becomes url "home" with isNotHomePage false.
                Integer.parseInt(openedPageIdExtra)
            } catch (e: NumberFormatException) {
                null
            }
            // Pass the page id when the extra is numeric, the page url otherwise.
            val openedPageUrl = if (openedPageId != null)
                null
            else
                openedPageIdExtra
            val isNotHomePage = openedPageUrl != "home"
            val pageToSelect = DestinationData(
                openedPageId,
                openedPageUrl,
                false,
                isNotHomePage
            )
            mainViewModel.selectPage(pageToSelect)
        }
        // The acceptances screen is opened on top of any page selected above.
        intent.getBooleanExtra("hasMissingAcceptances", false).apply {
            if(this) {
                binding.mainNavFragment.findNavController()
                    .navigate(R.id.nav_acceptances, bundleOf("hasMissingAcceptances" to true))
            }
        }
        // Without a content type the nav fragment is shown at once and the method returns, so the
        // delayed show at the end never runs.
        val contentType = intent.getStringExtra("content_type") ?: run {
            binding.mainNavFragment.show()
            return
        }

        // -1 stands for a missing id and is passed into the builders unchanged.
        val contentId = intent.getIntExtra("content_id", -1)
        val contentModel: ContentUiModel? =
            when (contentType) {
                "content_type_page"    -> {
                    try {
                        val pageIdIntent = intent.getStringExtra("page_id")
                        // A non-numeric page_id makes toInt throw and lands in the catch below; a
                        // missing page_id gives null, which falls to the else branch.
                        when(val pageId = pageIdIntent?.toInt()) {
                            // Launched in lifecycleScope on the default dispatcher so the
                            // last-played-channel lookup is off the main thread; any failure is
                            // logged by the handler rather than crashing.
                            33 -> {
                                lifecycleScope.launch(dispatcherProvider.defaultDispatcher() + LoggingExceptionHandler("Failed playing last channel")) {
                                    startActivity(
                                        Intent(this@MainActivity, PlayerActivity::class.java)
                                            .putExtra(PlayerActivity.CONTENT_TYPE_EXTRA, "TvChannel")
                                            .putExtra(
                                                PlayerActivity.CONTENT_ID_EXTRA,
                                                mainViewModel.getLastPlayedChannel().id)
                                            .putExtra(PlayerActivity.PAGE_SLUG_EXTRA, "117")
                                            .putExtra(PlayerActivity.IS_FROM_LAUNCHER, true))
                                }
                            }
                            // These ids are selected through the view model with focus and no
                            // delay, instead of through the page wrapper.
                            117, 999745 -> {
                                val destinationData = DestinationData(
                                    pageId = pageId,
                                    shouldDelay = false,
                                    shouldFocus = true
                                )
                                mainViewModel.selectPage(destinationData)
                            }
                            else -> {
                                binding.mainNavFragment.findNavController().navigate(
                                    R.id.pageWrapperFragment,
                                    bundleOf("page_id" to intent.getStringExtra("page_id"))
                                )
                            }
                        }
                        // Page intents yield no content model, so no click event is posted for
                        // them.
                        null
                    } catch (e: NumberFormatException) {
                        binding.mainNavFragment.findNavController().navigate(
                            R.id.pageWrapperFragment,
                            bundleOf("page_id" to intent.getStringExtra("page_id"))
                        )
                        null
                    }
                }
                "content_type_movie"   -> ContentUiModel.Builder()
                    .withId(contentId)
                    .withType("Movie")
                    .build()
                "content_type_playlist" -> ContentUiModel.Builder()
                    .withId(contentId)
                    .withType("Playlist")
                    .build()
                "content_type_vod" -> ContentUiModel.Builder()
                    .withId(contentId)
                    .withType("Vod")
                    .build()
                "content_type_series"  -> {
                    // Any id of 0 or more counts as an episode, so an id of 0 still opens an
                    // episode; only the -1 default falls back to the series.
                    val customEpisodeId = intent.getIntExtra("custom_episode_id", -1)
                    if (customEpisodeId > -1)
                        ContentUiModel.Builder()
                            .withId(customEpisodeId).withType("Episode").build()
                    else
                        ContentUiModel.Builder()
                            .withId(contentId).withType("Series").build()
                }
                else -> null
            }

        // The model is posted as a OneShot so an observer that subscribes again does not replay
        // the click.
        contentModel?.let {
            baseViewModel.clickableEvents
                .postValue(OneShot(ClickableModel(it, pageId = intent.getStringExtra("page_id"))))
        }
        // Delayed 500 ms so the posted click can be handled before the nav fragment appears.
        binding.root.postDelayed({ binding.mainNavFragment.show() }, 500L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Reading the delegated property is what creates the view model, which by-viewModels would
        // otherwise defer until first use.
        epgViewModel // Creates the EPG view model right away
        // Recreate the background manager when it is missing or no longer attached
        if (backgroundHelper?.backgroundManager?.isAttached != true) {
            backgroundHelper = StraumeBackgroundManager(this)
        }
        intent.getStringExtra("restrictedPackId")
        // The loading container is visible while the status is true and hidden when it is false.
        appStatusViewModel.status.observe(this@MainActivity, LayoutVisibilityObserver(binding.mainLoadingContainer))

        with(mainViewModel) {
            // Each event is consumed, so re-observing after a configuration change does not repeat
            // a navigation already done.
            navigation.observe(this@MainActivity) {
                it?.consume()?.let{ navigationData ->
                    binding.mainNavFragment.findNavController().navigate(navigationData.navDestinationId, navigationData.bundle)
                }
            }
            getProgramClickViewModel().playerEvents.observe(this@MainActivity) {
                it?.consume()?.let {bundle ->
                    startActivity(Intent(this@MainActivity, PlayerActivity::class.java)
                        .putExtras(bundle))
                }
            }
            getProgramClickViewModel().dialogEvents.observe(this@MainActivity) {
                it?.consume()?.let { recordPopup ->
                    if (!isDestroyed && !supportFragmentManager.isStateSaved) {
                        supportFragmentManager.beginTransaction()
                            .add(0, recordPopup, null)
                            .commit()
                    }
                }
            }

            // Not a one-shot: every new value is applied, and onResume applies the current value
            // again.
            background.observe(this@MainActivity) {
                it?.apply { changeBackground(this) }
            }

            // Any consumed value navigates up, whatever the value itself is.
            sidebarVisible.observe(this@MainActivity) {
                it?.consume()?.apply {
                    findNavController(R.id.main_nav_fragment).navigateUp()
                }
            }

            appStatusViewModel.currentUserData.observe(this@MainActivity) { userContentId ->
                userContentId?.consume()
                    ?.let { contentId -> mainViewModel.refreshUserAccessRightsAndInvalidateCache(contentId) }
            }

            // The consumed Boolean becomes navigationEnabled, turning key handling off or back on.
            refresh.observe(this@MainActivity) {
                it?.consume()?.apply {
                    navigationEnabled = this
                }
            }

            focusRequest.observe(this@MainActivity) {
                it?.consume()?.apply {
                    refocusMainView()
                }
            }

            appStatusViewModel.defaultNavigation.observe(this@MainActivity) {
                it?.consume()?.run {
                    // Pops back to menuNavFragment and keeps it; if that fails, the error is
                    // logged and navigation stays where it is.
                    try {
                        binding.mainNavFragment.findNavController()
                            .popBackStack(R.id.menuNavFragment, false)
                    } catch (e: Exception) {
                        Timber.e(e, "Failed navigating to home")
                    }
                }
            }

            // Fed by onResume, which sets menuRefreshData when the repository asks for the TVE
            // modal.
            menuRefresh.observe(this@MainActivity) {
                it?.consume()?.apply {
                    TveBannerDialog().show(supportFragmentManager, null)
                }
            }

            // The merge-accounts screen's TVE code was processed (the web side linked the
            // accounts and the user was fetched again): that screen is left.
            appStatusViewModel.tveCodeProcessedEvent.observe(this@MainActivity) {
                it?.consume()?.run {
                    findNavController(R.id.main_nav_fragment).navigateUp()
                }
            }
        }

        // Runs last so that the events it posts already have observers.
        processIntentData()
    }
    override fun getLoadingHost(): BaseViewModel = mainViewModel

    /** Retrying opens the acceptances screen: the terms still to be accepted. */
    override fun getRetryAction(): (() -> Unit)? = {
        binding.mainNavFragment.findNavController()
            .navigate(R.id.nav_acceptances, bundleOf("hasMissingAcceptances" to true))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Disabled navigation consumes the key so neither the fragments nor super see it.
        if (!navigationEnabled) return true

        // We need to manage back button separately on some screens
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_nav_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
        // Tracking makes onKeyUp see isTracking and lets onKeyLongPress fire; the actual Back
        // handling happens on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking()
            return true

        } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // On the menu, Enter and D-pad center only move focus back to the nav fragment.
            if (currentFragment is MenuNavFragment) {
                refocusMainView()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // && binds tighter than ||, so this reads: navigation is disabled, or the key was
        // cancelled without being tracked.
        if (!navigationEnabled || !event.isTracking && event.isCanceled)
            return true

        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_nav_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the menu, Back moves focus to the root view's second child instead of leaving the
            // screen.
            if (currentFragment is MenuNavFragment) {
                (currentFragment.view as RelativeLayout?)?.getChildAt(1)?.requestFocus()
            } else if (hasMissingAcceptances()) {
                showToast(getString(R.string.consent_fragment_accept_all_mandatory_consents_to_continue), R.color.red)
            } else {
                // Any non-default dialog state consumes Back without navigating, and only
                // ChangesNotSaved also shows the confirmation dialog.
                if (currentFragment is ConsentFragment || currentFragment is EditProfileFragment) {
                    val dialogState = baseViewModel.confirmationDialogState
                    if (dialogState !is ConfirmationDialogState.DefaultState) {
                        if (dialogState is ConfirmationDialogState.ChangesNotSaved) {
                            ConfirmationDialogFragment.newInstance(
                                ConfirmationDialogType.CHANGES_WILL_NOT_BE_SAVED_DIALOG,
                                dialogState.dialogMsgResourceId,
                                null, dialogState.dialogBtnTextResourceId, null
                            ).show(supportFragmentManager, null)
                        }
                        return true
                    }
                }
                findNavController(R.id.main_nav_fragment).navigateUp()
            }
            // Back is always consumed here, so super never handles it.
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_nav_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
        // A long Back press outside the menu restarts this activity with clearTop, dropping the
        // screens above it.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment !is MenuNavFragment) {
            Intent(this, MainActivity::class.java).let { startActivity(it.clearTop()) }
            return true
        }
        return super.onKeyLongPress(keyCode, event)
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so processIntentData and onResume read the new extras, not
        // the launch ones.
        setIntent(intent)
        processIntentData()
    }
    override fun onResume() {
        super.onResume()
        val resumeFragmentId = intent.getIntExtra("fragment_resource_id", -1)
        // Removed right after reading, so each intent navigates at most once even when the
        // activity resumes many times.
        intent.removeExtra("fragment_resource_id")
        if (resumeFragmentId > -1)
            binding.mainNavFragment.findNavController().navigate(
                resumeFragmentId,
                bundleOf(
                    "content_id" to intent.getIntExtra("content_id", -1),
                    "page_id" to intent.getStringExtra("page_id")
                )
            )

        // The with block gives access to the view model's contentRepository.
        val isTVEBannerNeeded = with(mainViewModel) { contentRepository.shouldShowTveModal() }
        if (isTVEBannerNeeded)
            mainViewModel.menuRefreshData.value = OneShot(Unit)
        mainViewModel.background.value?.let { changeBackground(it) }
    }

    private fun changeBackground(newBackground: StraumeBackground) {
        // The background is prepared on the default dispatcher; any failure is logged with the
        // requested background in the message.
        lifecycleScope.launch(dispatcherProvider.defaultDispatcher() + LoggingExceptionHandler("Error setting straume background $newBackground")) {
            backgroundHelper?.prepareAndSetBackground(newBackground, baseContext, straumeFileLoaderHelper)
        }
    }
}
