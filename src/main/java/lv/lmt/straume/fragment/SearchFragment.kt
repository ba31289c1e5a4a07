/*
 * Hosts search results in a nested leanback RowsSupportFragment fed by a fragment-scoped adapter.
 * onViewCreated reads the page id, wires the result list's adapter, click and selection listeners
 * and top padding, then posts a runnable to the result grid. The search view model is also the
 * base class's loading controller, and it refreshes section progress on every resume. The
 * activity-scoped main view model is exposed as a public Lazy.
 */
package lv.lmt.straume.fragment

import app.ui2.PageItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import app.databinding.PlaceholderContainerBinding as PlainBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lv.lmt.straume.R
import lv.lmt.straume.viewmodel.MainViewModel
import lv.lmt.straume.viewmodel.SearchViewModel
import app.ui.presenter.HomePresenterSelector
import app.ui.SearchFragmentRunnable
import app.ui.RowItemClickListener
import app.ui.SearchFragmentHiltBase
import app.ui.SectionSelectionListener

@AndroidEntryPoint
class SearchFragment : SearchFragmentHiltBase() {

    @Inject
    lateinit var rowsFragmentPresenterSelector: HomePresenterSelector

    val searchViewModel by viewModels<SearchViewModel>()

    override val loadingController: SearchViewModel get() = searchViewModel

    @JvmField val mainViewModel: kotlin.Lazy<MainViewModel> = activityViewModels()
    val resultsAdapter by lazy { PageItemAdapter(rowsFragmentPresenterSelector) }

    lateinit var rowsFragment: RowsSupportFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<PlainBinding>(
            inflater,
            R.layout.fragment_search,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // let is called without ?., so it always runs: missing arguments or a missing key set
        // pageId to an empty string rather than leaving it as it was.
        arguments?.getString("page_id").let {
            pageId = it ?: ""
        }

        rowsFragment =
            (childFragmentManager.findFragmentById(R.id.search_results_fragment) as RowsSupportFragment).apply {
                adapter = resultsAdapter
                onItemViewClickedListener = RowItemClickListener(this@SearchFragment, 2)
                onItemViewSelectedListener = SectionSelectionListener(this@SearchFragment, 1)
                verticalGridView?.run {
                    setPadding(
                        paddingLeft,
                        resources.getDimension(R.dimen.page_fragment_padding_top).toInt(),
                        paddingRight,
                        paddingBottom,
                    )
                    clipToPadding = false
                }
            }

        // Queued on the grid's message queue, so the runnable runs later on the main thread and
        // not inside onViewCreated.
        rowsFragment.verticalGridView.post(SearchFragmentRunnable(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen.
        searchViewModel.refreshSectionProgress(requireContext())
    }

    companion object {
        /** The first row and item: the search header. */
        const val INDEX_ZERO = 0
    }

    /** What the search screen observes: the search view model's results, actions and messages. */
    fun getLiveDataHolder(): SearchViewModel = searchViewModel
}
