/*
 * Hosts the login navigation graph and passes its "uriData" intent extra to the graph as start
 * arguments. It observes three view-model streams: overlay visibility shows or hides the loading
 * container, a choose-profile event opens the profile chooser, and a start-activity event launches
 * the supplied intent. Each event is acted on only when consume() returns a value. Back presses
 * are routed by the fragment that is showing, and the base class's retry action opens the
 * missing-acceptances screen.
 */
package lv.lmt.straume.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ContainerBinding
import app.extension.setVisible
import lv.lmt.straume.R
import lv.lmt.straume.fragment.ConsentFragment
import lv.lmt.straume.fragment.ConsentPageFragment
import lv.lmt.straume.viewmodel.LoginActivityViewModel
import lv.lmt.straume.viewmodel.MainViewModel
import kotlin.collections.first
import app.activity.BaseActivity
import viewmodel.BaseViewModel

class LoginActivity : BaseActivity() {

    private lateinit var binding: ContainerBinding
    private val mainViewModel by viewModels<MainViewModel>()
    private val loginViewModel by viewModels<LoginActivityViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.login_nav_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // The graph is set only on first creation, because after recreation the NavController
        // restores its own back stack, which a new setGraph would reset.
        if (savedInstanceState == null) {
            val uriData = intent.getParcelableExtra<Parcelable>("uriData")
            navController.setGraph(
                navController.navInflater.inflate(R.navigation.nav_login),
                bundleOf("uriData" to uriData)
            )
        }

        appStatusViewModel.overlayVisible.observe(this) { needUpdate: Boolean? ->
            needUpdate?.let {
                binding.loadingContainer.setVisible(it)
            }
        }

        mainViewModel.chooseProfileEvent.observe(this) { uriData ->
            uriData?.consume()?.let {
                // The consumed event value is not used; the destination gets the uriData extra
                // from the activity's launch intent.
                val uriData = intent.getParcelableExtra<Parcelable>("uriData")
                navController.navigate(
                    R.id.chooseProfileFragment,
                    bundleOf("uriData" to uriData)
                )
            }
        }

        loginViewModel.startActivityEvent.observe(this) { intent ->
            intent?.consume()?.let {
                startActivity(it)
            }
        }
    }

    // Back is passed on to the system only while a consent page is shown
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // first() throws if the nav host has no child fragments, so a back press needs a
            // fragment on screen.
            val window = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.first()
            // On ConsentFragment back is consumed with a toast, and on other screens false is
            // returned without calling super.
            when (window) {
                is ConsentFragment -> {
                    showToast(getString(R.string.consent_fragment_accept_all_mandatory_consents_to_continue), R.color.red)
                    return false
                }
                is ConsentPageFragment -> {}
                else -> return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLoadingHost(): BaseViewModel = loginViewModel

    /**
     * Kept as a property, so getRetryAction() returns the same lambda on every call, and it always
     * opens the missing-acceptances destination with the flag set.
     */
    private val missingAcceptancesAction = {
        findNavController(R.id.login_nav_fragment).navigate(
            R.id.nav_missing_acceptances,
            bundleOf("hasMissingAcceptances" to true)
        )
    }

    override fun getRetryAction(): () -> Unit {
        return missingAcceptancesAction
    }
}
