/*
 * Hosts the side navigation. It finds the child NavHostFragment, connects MainViewModel's menu,
 * destination and selected-page LiveData to observers built on this fragment, and on the first
 * view creation builds the main menu list and publishes it to model.menuItems wrapped in OneShot.
 * The profile is requested again on each resume and refreshed when a ProfileDataChanged web socket
 * event arrives. Both view models are activity-scoped, so their state outlives this fragment's
 * view.
 */
package lv.lmt.straume.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.databinding.MainContentBinding as FragmentMenuNavBinding
import app.util2.OneShot
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.ProfileDataChanged
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.model.MainMenuItem
import lv.lmt.straume.viewmodel.MainViewModel
import lv.lmt.straume.viewmodel.ProfileViewModel
import app.ui.DestinationObserver
import app.ui.MenuListObserver
import app.ui.MenuSelectionObserver
import app.ui.MenuNavHiltFragment

class MenuNavFragment : MenuNavHiltFragment() {
    @JvmField
    var mainMenuFragment: MainMenuFragment? = null
    lateinit var navController: androidx.navigation.NavController
    override val loadingController: MainViewModel by activityViewModels()
    private val profileViewModel: ProfileViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is not kept; only its root view is returned.
        return DataBindingUtil.inflate<FragmentMenuNavBinding>(inflater, R.layout.fragment_menu_nav, container, false)
            .root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the user is fetched again each time the fragment returns to the
        // foreground.
        profileViewModel.getOnlyUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navHostFragment = childFragmentManager.findFragmentById(R.id.side_nav_host) as NavHostFragment
        navController = NavHostFragment.findNavController(navHostFragment)
        // The observers are tied to viewLifecycleOwner and are registered before the early return
        // below, so they are attached again after every view recreation.
        loadingController.mainMenuData.observe(viewLifecycleOwner, MenuListObserver<Any>(this))
        loadingController.destinationData.observe(viewLifecycleOwner, DestinationObserver<Any>(this))
        loadingController.selectedPageId.observe(viewLifecycleOwner, MenuSelectionObserver<Any>(this))
        if (mainMenuFragment != null) {
            return
        }
        // The cast throws if the layout has no MainMenuFragment under this id.
        mainMenuFragment = childFragmentManager.findFragmentById(R.id.main_menu_fragment) as MainMenuFragment
        // Builds the application menu once, with "home" selected
        val model = loadingController
        val context = requireContext()
        val selectedKey = "home"
        // The key is set before the list is built because the isSelected flags below are compared
        // against it; with "home", the home entry is true and movies is false.
        model.selectedMenuKey = selectedKey
        val items = ArrayList<MainMenuItem>()
        // Profile, EPG, records, search and settings entries are identified by pageId, while home
        // and movies use a key; profile is the only entry with no icon.
        items.add(
            MainMenuItem(
                pageId = 1,
                title = context.getString(R.string.menu_title_profile),
                isSelected = false,
                icon = null
            )
        )
        val suggestionsTitle = context.getString(R.string.menu_title_suggestions)
        val homeSelected = "home" == selectedKey
        val homeIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ico_home)
        items.add(MainMenuItem(key = "home", title = suggestionsTitle, isSelected = homeSelected, icon = homeIcon))
        val moviesTitle = context.getString(R.string.menu_title_movies_and_tv_series)
        val moviesSelected = "movies" == selectedKey
        val moviesIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ico_movies)
        items.add(MainMenuItem(key = "movies", title = moviesTitle, isSelected = moviesSelected, icon = moviesIcon))
        items.add(
            MainMenuItem(
                pageId = 117,
                title = context.getString(R.string.menu_title_epg),
                isSelected = false,
                icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ico_tv)
            )
        )
        items.add(
            MainMenuItem(
                pageId = 999745,
                title = context.getString(R.string.menu_title_my_records),
                isSelected = false,
                icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ico_record)
            )
        )
        items.add(
            MainMenuItem(
                pageId = 28,
                title = context.getString(R.string.menu_title_search),
                isSelected = false,
                icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ico_search)
            )
        )
        if ("production" == "studio") {
            items.add(
                MainMenuItem(
                    pageId = -99,
                    title = "",
                    isSelected = false,
                    icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ico_settings)
                )
            )
        }
        items.add(
            MainMenuItem(
                pageId = 999218,
                title = context.getString(R.string.menu_title_settings),
                isSelected = false,
                icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ico_settings)
            )
        )
        // The activity-scoped model may already hold a menu from an earlier instance of this
        // fragment; in that case the list built here is discarded, and only the first build is
        // published.
        if (model.menuItems.value == null) {
            model.menuItems.setValue(OneShot(items))
        }
    }

    override fun onWebSocketEvent(webSocketUiEvent: WebSocketUiEvent) {
        // Only ProfileDataChanged triggers work here; every other event is ignored.
        when (webSocketUiEvent) {
            is ProfileDataChanged -> profileViewModel.refreshProfile()
            else -> {}
        }
    }
}
