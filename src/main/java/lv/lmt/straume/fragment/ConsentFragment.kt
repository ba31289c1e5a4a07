/*
 * Shows the consent list in a vertical RecyclerView and loads it through ConsentViewModel the
 * first time the adapter is empty. The adapter keeps two lists: the working list and a snapshot
 * made from each item's copy(). When the view is rebuilt, comparing the two decides whether the
 * shared confirmation dialog state is DefaultState or ChangesNotSaved. The navigation flag
 * hasMissingAcceptances changes the texts and hides the back button. With the flag set, a save
 * opens the sidebar; without it, a save pops back. binding is lateinit, so onCreateView must run
 * before onViewCreated or any focus request.
 */
package lv.lmt.straume.fragment

import app.ui2.ConsentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ConsentsFragmentBinding as FragmentConsentBinding
import app.extension.hide
import app.extension.show
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.model.ConfirmationDialogState
import lv.lmt.straume.model.ConfirmationDialogType
import lv.lmt.straume.model.StraumeBackground
import lv.lmt.straume.viewmodel.ConfirmationDialogViewModel
import lv.lmt.straume.viewmodel.ConsentViewModel
import lv.lmt.straume.viewmodel.fetchConsentList
import lv.lmt.straume.viewmodel.onAcceptAllConsentsClick
import lv.lmt.straume.viewmodel.MainViewModel
import app.ui.BaseFragment
import app.ui.ConsentFragmentArgs
import app.ui.ConsentFragmentDirections
import app.util2.OneShot

class ConsentFragment : BaseFragment() {

    private lateinit var binding: FragmentConsentBinding

    /**
     * Scoped to this fragment and exposed to BaseFragment as loadingController, so the loading
     * flag set below belongs to this same instance.
     */
    private val consentViewModel: ConsentViewModel by viewModels<ConsentViewModel>()

    override val loadingController: ConsentViewModel get() = consentViewModel

    /**
     * Activity-scoped, so the sidebar flag and background set here reach views outside this
     * fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Activity-scoped, so a dialog result from elsewhere in the activity arrives in the observer
     * at the end of onViewCreated.
     */
    private val confirmationDialogViewModel: ConfirmationDialogViewModel by activityViewModels()

    /**
     * Lazy on the fragment, not the view, so the adapter and its edited lists survive a view
     * rebuild after returning from the item screen. That is what the non-empty branch below relies
     * on. The first callback clears the dialog state and opens the item screen with the clicked
     * String and the same flag. The second passes the adapter's dialog state up.
     */
    val consentAdapter: ConsentAdapter by lazy {
        ConsentAdapter(
            { view: String ->
                baseActivityViewModel.setConfirmationDialogState(ConfirmationDialogState.DefaultState.INSTANCE)
                findNavController().navigate(
                    ConsentFragmentDirections.actionConsentFragmentToConsentItemFragment(view, args.hasMissingAcceptances)
                )
            },
            { baseActivityViewModel.setConfirmationDialogState(it) }
        )
    }

    /**
     * Read on demand, including from the adapter's click callback.
     */
    private val args: ConsentFragmentArgs by navArgs<ConsentFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is stored before its root is returned, so onViewCreated can use it.
        return DataBindingUtil.inflate<FragmentConsentBinding>(inflater, R.layout.fragment_consent, container, false)
            .apply { binding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.setStraumeBackground(StraumeBackground.DefaultBackground.INSTANCE)

        val hasMissingAcceptances = args.hasMissingAcceptances
        with(binding) {
            // With missing acceptances, the back button is hidden, so the only way on is through a
            // save.
            if (hasMissingAcceptances) {
                subtitleTv.text = getString(R.string.consent_fragment_consents_refreshed)
                titleTv.text = getString(R.string.consent_fragment_accept_all_mandatory_consents_to_continue)
                backBtnInclude.root.hide()
            }

            recyclerView.adapter = consentAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            // An empty working list means nothing has loaded yet, so the screen subscribes and
            // fetches. Otherwise the retained adapter state is shown again.
            if (consentAdapter.consentList.isEmpty()) {
                baseActivityViewModel.setConfirmationDialogState(ConfirmationDialogState.DefaultState.INSTANCE)
                consentViewModel.consentListLiveData.observe(viewLifecycleOwner) { list ->
                    if (list !== null) {
                        consentAdapter.consentList = list
                        // The snapshot is the baseline against which later edits in consentList
                        // are compared.
                        consentAdapter.originalConsentList = list.map { it.copy() }
                        // The whole list is replaced, so a full refresh is used instead of
                        // item-level notifications.
                        consentAdapter.notifyDataSetChanged()
                        requestListFocus()
                        mainCl.show()
                        recyclerView.post {
                            recyclerView.requestFocus()
                        }
                    }
                }
                with(consentViewModel) {
                    // Show the loader only when there is nothing to display yet
                    if (consentListLiveData.value.isNullOrEmpty()) {
                        loading.value = true
                    }
                    // Runs the fetch on the IO dispatcher with the view model's exception handler;
                    // the result comes back through consentListLiveData observed above.
                    viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
                        fetchConsentList()
                    }
                }
            } else {
                requestListFocus()
                mainCl.show()
                baseActivityViewModel.setConfirmationDialogState(
                    if (consentAdapter.consentList == consentAdapter.originalConsentList) {
                        ConfirmationDialogState.DefaultState.INSTANCE
                    } else ConfirmationDialogState.ChangesNotSaved(R.string.consent_fragment_unsaved_changes_msg)
                )
            }
            actionButton.setOnClickListener {
                // Passes the working list, including any edits the user has not saved.
                this@ConsentFragment.consentViewModel.onAcceptAllConsentsClick(consentAdapter.consentList)
            }
        }
        consentViewModel.consentSavedLiveData.observe(viewLifecycleOwner) { saved ->
            saved?.consume()?.let {
                baseActivityViewModel.setConfirmationDialogState(ConfirmationDialogState.DefaultState.INSTANCE)
                if (hasMissingAcceptances) {
                    // The back button was hidden in this mode, so the sidebar is opened instead of
                    // popping back.
                    mainViewModel.sidebarVisibleData.value = OneShot(true)
                } else {
                    findNavController().popBackStack()
                }
            }
        }
        confirmationDialogViewModel.dialogTypeLiveData.observe(viewLifecycleOwner) { type ->
            type?.consume()?.let {
                // Only this dialog type leaves the screen; any other consumed type is ignored.
                if (it == ConfirmationDialogType.CHANGES_WILL_NOT_BE_SAVED_DIALOG) {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun requestListFocus() {
        // Posted through the recycler view so the action button takes focus after pending layout
        // work.
        binding.recyclerView.post {
            binding.actionButton.requestFocus()
        }
    }

    /** The consent list's adapter (the same as consentAdapter). */
    fun getConsentAdapter2(): ConsentAdapter = consentAdapter
}
