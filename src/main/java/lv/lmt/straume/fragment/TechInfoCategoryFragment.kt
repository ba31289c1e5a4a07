/*
 * Builds and shows a Leanback settings menu with two card rows, general settings and technical
 * support, plus an app-version label. The fragment fills a TechInfoUIModel into the view model's
 * mutableTechInfo LiveData, and observing that LiveData rebuilds the adapter that the child
 * RowsSupportFragment displays. A card click arrives as an integer action code and becomes a
 * NavigationDestinationData posted on the activity-scoped MainViewModel. The update item is the
 * exception: it opens the version dialog instead. Whether the update item appears depends on the
 * version-check result the view model holds when the model is filled.
 */
package lv.lmt.straume.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.Observer
import app.activity.BaseActivity
import app.databinding.TextBinding
import app.di2.StraumeListRow
import app.livedata.post
import app.ui.HiltTechInfoCategoryBase
import app.ui.KeyInterceptListener
import app.ui.presenter.HomePresenterSelector
import app.ui.presenter.TechInfoMenuCardPresenter
import app.ui2.TechInfoMenuAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.ApplicationVersionStatus
import lv.lmt.straume.model.NavigationDestinationData
import lv.lmt.straume.model.StraumeBackground
import lv.lmt.straume.model.TechInfoMenuItem
import lv.lmt.straume.model.ui.TechInfoUIModel
import lv.lmt.straume.viewmodel.MainViewModel
import lv.lmt.straume.viewmodel.TechInfoViewModel

@AndroidEntryPoint
class TechInfoCategoryFragment : HiltTechInfoCategoryBase() {

    /**
     * Set in onCreateView and first read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    lateinit var binding : TextBinding

    @Inject
    lateinit var rowsFragmentPresenterSelector: HomePresenterSelector

    /**
     * Scoped to this fragment. mainViewModel is shared with the host activity and carries the
     * navigation and background requests.
     */
    val techInfoViewModel: TechInfoViewModel by viewModels()

    override val loadingController: TechInfoViewModel get() = techInfoViewModel

    private val mainViewModel : MainViewModel by activityViewModels()

    /**
     * Lazy because the presenter selector is field-injected, so the adapter is built on first use
     * in onViewCreated, after injection. It belongs to the fragment rather than its view, so its
     * rows survive view recreation.
     */
    private val menuAdapter : ArrayObjectAdapter by lazy { ArrayObjectAdapter(rowsFragmentPresenterSelector) }

    /**
     * Each row's card presenter gets onClickEvent as its click callback. updateList keeps and
     * refills these row adapters rather than recreating them.
     */
    private var generalSettingsRow : TechInfoMenuAdapter = TechInfoMenuAdapter(TechInfoMenuCardPresenter(::onClickEvent))

    private var techSupportRow : TechInfoMenuAdapter = TechInfoMenuAdapter(TechInfoMenuCardPresenter(::onClickEvent))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<TextBinding>(inflater, R.layout.fragment_tech_info_category, container, false)
            .apply { binding = this }
            .root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rowAppVersion = binding.textView
        rowAppVersion.setText(requireActivity().getString(R.string.tech_info_app_version) + ": 3.7 ")

        // The rows fragment, key listener and LiveData observer are set up with every view; the
        // data model is filled only while the menu adapter is empty.
        val menuFragment = (childFragmentManager.findFragmentById(R.id.tech_info_category_menu_row)) as RowsSupportFragment
        menuFragment.adapter = menuAdapter
        menuFragment.verticalGridView.setOnKeyInterceptListener(KeyInterceptListener(menuFragment, 1))

        val viewModel = techInfoViewModel
        if(menuAdapter.size() == 0) {
            viewModel.fillDataModel(requireContext())
        }
        // After view recreation the observer receives the current model again, so the rows are
        // rebuilt even when fillDataModel was skipped.
        techInfoViewModel.mutableTechInfo.observe(viewLifecycleOwner, Observer { uiDataModel ->
            uiDataModel?.let(::updateList)
        })
        // Resets the shared screen background to the default each time this view is created.
        mainViewModel.setStraumeBackground(StraumeBackground.DefaultBackground.INSTANCE)
    }

    /**
     * Null until a version-check result is stored. It is read when the menu is built and again
     * when the update item is clicked.
     */
    private val TechInfoViewModel.updateStatus : ApplicationVersionStatus.Status?
        get() = checkVersionUpdateResult.value

    private fun TechInfoViewModel.fillDataModel(context: Context) {

        // The model is built in full before it is assigned, so observers never see a half-filled
        // menu.
        val dataModel = TechInfoUIModel().also {
            it.pageHeader.title = context.getString(R.string.tech_info_settings)

            it.profileSettingsSectionHeader = HeaderItem(context.getString(R.string.tech_info_profile_settings))
            it.techSupportSectionHeader = HeaderItem(context.getString(R.string.tech_info_technical_support_settings))

            val generalMenuItems = arrayListOf(
                TechInfoMenuItem(R.string.settings_subscription, R.drawable.ic_subscription, 12),
                TechInfoMenuItem(R.string.tech_info_terms, R.drawable.ic_consent, 13)
            )
            // The user's devices (TechInfoMenuItem.GENERAL_DEVICES) follow subscription and terms.
            generalMenuItems += TechInfoMenuItem(R.string.settings_devices, R.drawable.ic_devices, TechInfoMenuItem.GENERAL_DEVICES)
            it.generalMenuItems = generalMenuItems

            val techSupportMenuItems = arrayListOf(
                TechInfoMenuItem(R.string.tech_info_title, R.drawable.ic_tech_info, 101),
                TechInfoMenuItem(R.string.tech_info_clear_data, R.drawable.ic_clear_data, 102)
            )

            // The item shows only for a known status other than MOST_RECENT, and a null status
            // hides it. The status is read only here, so a result that arrives later adds the item
            // only when the model is filled again.
            val showAppUpdate =
                updateStatus.let { status -> status != null && status != ApplicationVersionStatus.Status.MOST_RECENT }

            if(showAppUpdate) {
                // The update item sits before restart and speed test. With it, the codes run 101,
                // 102, 106, 104, 105; without it, they run 101, 102, 104, 105.
                techSupportMenuItems += TechInfoMenuItem(R.string.tech_info_update_app_btn, R.drawable.ic_app_update, 106)
            }

            techSupportMenuItems += TechInfoMenuItem(R.string.tech_info_restart, R.drawable.ic_restart_app, 104)
            techSupportMenuItems += TechInfoMenuItem(R.string.speedtest_process, R.drawable.ic_speed_test, 105)


            it.techSupportItems = techSupportMenuItems
        }

        // Setting the value notifies the observer from onViewCreated, which calls updateList.
        mutableTechInfo.value = dataModel
    }

    /**
     * Replaces the whole adapter content: the page header first, then the general row and the
     * technical support row, each with a fixed id. Their card lists are swapped in after the rows
     * are added.
     */
    private fun updateList(uiDataModel: TechInfoUIModel){
        menuAdapter.apply {
            clear()

            add(uiDataModel.pageHeader)
            add(StraumeListRow("general_settings_row", uiDataModel.generalSettingsSectionHeader, generalSettingsRow))
            add(StraumeListRow("tech_support_row", uiDataModel.techSupportSectionHeader, techSupportRow))

            generalSettingsRow.setItemList(uiDataModel.generalMenuItems)
            techSupportRow.setItemList(uiDataModel.techSupportItems)
        }
    }


    private fun onClickEvent(action: Int) {
        // The app update item only shows the version dialog and does not navigate
        if(action == 106) {
            val status = techInfoViewModel.updateStatus
            if (status != null && status != ApplicationVersionStatus.Status.MOST_RECENT) {
                (requireActivity() as? BaseActivity)?.showVersionDialog(status, null)
            }
        }
        // Codes 102, 103 and 104 share the confirm screen and pass the code as "type" so it can
        // tell them apart. Any code without a case returns without navigating, including 106 after
        // its dialog.
        val navigationData = when(action){
            102 -> NavigationDestinationData(R.id.techInfoConfirmFragment, bundleOf("type" to action))
            104 -> NavigationDestinationData(R.id.techInfoConfirmFragment, bundleOf("type" to action))
            103 -> NavigationDestinationData(R.id.techInfoConfirmFragment, bundleOf("type" to action))
            101 -> NavigationDestinationData(R.id.techInfoDetailsFragment)
            105 -> NavigationDestinationData(R.id.speedTestFragment)
            12 -> NavigationDestinationData(R.id.subscriptionFragment)
            13 -> NavigationDestinationData(R.id.nav_acceptances, bundleOf("hasMissingAcceptances" to false))
            TechInfoMenuItem.GENERAL_DEVICES -> NavigationDestinationData(R.id.myDevicesFragment)
            else -> return
        }

        // The request goes to the activity-scoped MainViewModel's navigationData; this fragment
        // does not navigate itself.
        mainViewModel.navigationData.post(navigationData)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
