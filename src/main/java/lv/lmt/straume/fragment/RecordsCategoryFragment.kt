/*
 * Shows the user's recordings as a leanback page of a title row followed by a row of two tabs,
 * recorded and planned. A nested RowsSupportFragment gets a two-level adapter: the outer adapter
 * holds the header and the tabs row, and the tabs row wraps its own adapter of tab models. On each
 * resume the fragment checks the sync worker's state and either refreshes right away or starts the
 * view model's refresh job. onStop cancels that job. Sync state, grouped records and loading state
 * are observed against the view lifecycle, and record-change socket events trigger a refresh.
 */
package lv.lmt.straume.fragment

import app.ui2.PageItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.databinding.NoRecordsBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extension.hide
import app.helper.SectionRowBuilder
import javax.inject.Inject
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.EpgRecordDataChanged
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.model.ui.RecordTabUiModel
import lv.lmt.straume.viewmodel.RecordsCategoryViewModel
import app.ui.presenter.HomePresenterSelector
import app.ui.presenter.RecordTabPresenter
import app.di2.PageHeader
import app.di2.ValidatedPagePartListRow
import app.ui.ContentClickListener
import app.ui.KeyInterceptListener
import app.ui.RecordsCategoryFragmentHiltBase
import app.ui.RecordsGroupObserver
import app.ui.RecordsSelectionListener
import app.ui.RecordsSyncObserver
import app.ui.RecordsVisibilityObserver

@AndroidEntryPoint
class RecordsCategoryFragment : RecordsCategoryFragmentHiltBase() {

    @Inject
    lateinit var rowsFragmentPresenterSelector: HomePresenterSelector

    @Inject
    lateinit var sectionRowBuilder: SectionRowBuilder

    /**
     * Scoped to this fragment, so it outlives view recreation and configuration changes; the base
     * class also uses it as its loading controller.
     */
    val viewModel: RecordsCategoryViewModel by viewModels()

    override val loadingController: RecordsCategoryViewModel
        get() = viewModel

    val rowsAdapter by lazy {
        ArrayObjectAdapter(mainPresenterSelector)
    }

    /**
     * Built on first use, after the fragment and view model exist; the tabs adapter draws every
     * tab through this presenter.
     */
    private val mainPresenterSelector by lazy {
        RecordTabPresenter(ProfileSelector(viewModel), RecordTabClickHandler(this))
    }
    /**
     * These adapters live as long as the fragment, not its view, which is why onViewCreated clears
     * them before refilling.
     */
    val rowsPresenter by lazy { PageItemAdapter(rowsFragmentPresenterSelector) }
    val tabsPresenter by lazy { ValidatedPagePartListRow(rowsAdapter) }
    /**
     * Lazy, so getString runs only once the fragment is attached and the header is first used in
     * onViewCreated.
     */
    val titleItem by lazy { PageHeader(getString(R.string.my_records_title)) }
    private val historicalTab by lazy {
        RecordTabUiModel(
            getString(R.string.recorded_records_tab_title),
            RecordTabUiModel.Type.HISTORICAL
        )
    }
    private val futureTab by lazy {
        RecordTabUiModel(
            getString(R.string.planned_records_tab_title),
            RecordTabUiModel.Type.FUTURE
        )
    }

    /**
     * Set in onCreateView and onViewCreated; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NoRecordsBinding
    lateinit var rowsFragment: RowsSupportFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_my_records_category,
            container,
            false
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()

        // get() waits on the calling thread for WorkManager's result, and the string is looked up
        // as a tag.
        val workInfos = WorkManager.getInstance(context).getWorkInfosByTag(
            "Sync_worker_tag_production"
        ).get()

        // Without any sync work info the records are refreshed as well
        workInfos.firstOrNull()?.let {
            // Only the first work info counts: if it is RUNNING the records are refreshed
            // directly; ENQUEUED, SUCCEEDED or any other state starts the refresh job instead.
            when (it.state) {
                WorkInfo.State.RUNNING -> viewModel.refreshUserRecords()
                else -> viewModel.runRefreshUserRecordsJob()
            }
        } ?: viewModel.refreshUserRecords()
    }

    /**
     * Pairs with onResume. The refresh job is cancelled, so no refresh runs while the fragment
     * is stopped.
     */
    override fun onStop() {
        super.onStop()
        viewModel.run {
            refreshJob?.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is safe, so a missing key or a value of another type leaves viewModel.tabType
        // unchanged.
        arguments?.let { it["activeTabType"] }
            ?.let { it as? RecordTabUiModel.Type }
            ?.let { viewModel.tabType = it }

        // The hard cast throws if the layout has no RowsSupportFragment under this id.
        rowsFragment =
            (childFragmentManager.findFragmentById(R.id.records_content_fragment) as RowsSupportFragment).apply {
                adapter = rowsPresenter
                // Clearing first stops a recreated view from adding the header, tabs row and both
                // tabs a second time; the historical tab is always added before the future one.
                rowsPresenter.clear()
                rowsPresenter.add(titleItem)
                rowsPresenter.add(tabsPresenter)
                rowsAdapter.clear()
                rowsAdapter.add(historicalTab)
                rowsAdapter.add(futureTab)

                verticalGridView.isFocusable = false
                verticalGridView.hide()

                // getDimension gives pixels as a float and toInt truncates, so 48.75 becomes 48;
                // only the top padding is replaced.
                val rowsPaddingTop = verticalGridView.resources
                    .getDimension(R.dimen.page_fragment_padding_top)
                    .toInt()

                verticalGridView.setPadding(
                    verticalGridView.paddingLeft,
                    rowsPaddingTop,
                    verticalGridView.paddingRight,
                    verticalGridView.paddingBottom
                )

                verticalGridView.setOnKeyInterceptListener(KeyInterceptListener(this, 0))
                setOnItemViewSelectedListener(RecordsSelectionListener(this@RecordsCategoryFragment, this))
                setOnItemViewClickedListener(ContentClickListener(this@RecordsCategoryFragment, 0))
            }

        // The same string is used here as a unique work name; the observer is removed when the
        // view is destroyed.
        WorkManager.getInstance(requireContext())
            .getWorkInfosForUniqueWorkLiveData("Sync_worker_tag_production")
            .observe(viewLifecycleOwner, RecordsSyncObserver(this))

        viewModel.recordsByDate.observe(viewLifecycleOwner, RecordsGroupObserver(this))

        viewModel.loading.observe(viewLifecycleOwner, RecordsVisibilityObserver(this))

    }

    override fun onWebSocketEvent(webSocketUiEvent: WebSocketUiEvent) {
        // Every other socket event is ignored.
        if (webSocketUiEvent is EpgRecordDataChanged) {
            viewModel.refreshUserRecords()
        }
    }

    companion object {
        const val INDEX_ZERO = 0
    }
}
