/*
 * Lists the user's reminders in a nested leanback RowsSupportFragment. The fragment-scoped adapter
 * outlives view recreation, so the header, the observer and the background load are set up only
 * the first time, while the adapter is still empty. Loading runs in the view model's scope on its
 * IO dispatcher.
 */
package lv.lmt.straume.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.viewModelScope
import app.databinding.PlaceholderBaseBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.viewmodel.ReminderViewModel
import lv.lmt.straume.viewmodel.loadReminders
import app.ui.presenter.CardPresenterSelector
import app.ui.presenter.HomePresenterSelector
import app.di2.PageHeader
import app.ui.RemindersFragmentHiltBase
import app.ui.RemindersObserver

@AndroidEntryPoint
class RemindersFragment : RemindersFragmentHiltBase() {

    @Inject
    lateinit var presenterFactory: CardPresenterSelector

    @Inject
    lateinit var rowsFragmentPresenterSelector: HomePresenterSelector

    val viewModel: ReminderViewModel by viewModels()

    override val loadingController: ReminderViewModel
        get() = viewModel

    /**
     * Lazy and held by the fragment, so its size is how onViewCreated tells a first setup from a
     * recreated view.
     */
    val rowsAdapter by lazy {
        ArrayObjectAdapter(rowsFragmentPresenterSelector)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<PlaceholderBaseBinding>(
            inflater,
            R.layout.fragment_reminders,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hard cast throws if the layout holds no RowsSupportFragment under this id.
        val rowsFragment =
            childFragmentManager.findFragmentById(R.id.reminders_content_fragment) as RowsSupportFragment

        rowsFragment.apply {
            adapter = rowsAdapter
            // Skipped if the grid view does not exist yet; all padding but the top is set to zero.
            verticalGridView?.run {
                setPadding(
                    0,
                    resources.getDimension(R.dimen.fragment_padding_top).toInt(),
                    0,
                    0,
                )
                // Lets rows draw inside the top padding while scrolling rather than being cut off
                // at it.
                clipToPadding = false
            }
        }

        // The adapter survives view recreation, so the header, observer and load are set up only
        // while it is still empty. The observer follows the fragment, not its first view, so a
        // load that ends after the view was recreated still reaches the adapter.
        if (rowsAdapter.size() == 0) {

            rowsAdapter.add(PageHeader(getString(R.string.reminders_dialog_fragment_title)))

            viewModel.remindersLiveData.observe(this, RemindersObserver(this))
            viewModel.run {
                // Loading is set on the main thread before the coroutine starts. viewModelScope
                // keeps the load running past the fragment's view, and exceptionHandler receives
                // any failure it throws.
                loading.value = true
                viewModelScope.launch(dispatchers.io() + exceptionHandler) {
                    loadReminders()
                }
            }
        }
    }

}
