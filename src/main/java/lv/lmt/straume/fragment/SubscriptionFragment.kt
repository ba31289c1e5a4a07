package lv.lmt.straume.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.SubscriptionBinding
import app.media2.ViewEventHandler
import app.ui.BaseFragment
import app.ui2.DispatchClickListener2
import app.ui2.SubscriptionAdapter
import app.viewmodel.coroutines.loadSubscriptions
import app.viewmodel.coroutines.unlinkTv
import lv.lmt.straume.R
import lv.lmt.straume.model.ConfirmationDialogType
import lv.lmt.straume.model.ui.SubscriptionUiModel
import lv.lmt.straume.view.SubscriptionPackView
import lv.lmt.straume.viewmodel.ConfirmationDialogViewModel
import lv.lmt.straume.viewmodel.SubscriptionViewModel

/**
 * The user's TV subscriptions (contracts and their packs) and the TV Everywhere link: with TVE
 * authorised the button unlinks the TV (after a confirmation), otherwise it opens account linking.
 */
class SubscriptionFragment : BaseFragment() {

    lateinit var binding: SubscriptionBinding

    val viewModel: SubscriptionViewModel by viewModels()

    override val loadingController: SubscriptionViewModel
        get() = viewModel

    /** The confirmation dialogs' events (activity-scoped): the unlink dialog's confirmation. */
    private val confirmationViewModel: ConfirmationDialogViewModel by activityViewModels()

    val adapter = SubscriptionAdapter(SubscriptionClickHandler(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.channelsGridView.adapter = adapter
        // Right on the last contract moves focus to the TVE button.
        binding.channelsGridView.setOnKeyInterceptListener(ViewEventHandler(this, 0))

        viewModel.subscriptionsLiveData.observe(viewLifecycleOwner) { subscriptions ->
            adapter.subscriptions = subscriptions ?: emptyList()
            adapter.notifyDataSetChanged()
            showContract(adapter.subscriptions.firstOrNull { it.isSelected })
        }
        // The support phone (support_phone_nr_tv) and the self-service web address (web_mans_lmt).
        viewModel.titleLiveData.observe(viewLifecycleOwner) { binding.priceTv.text = it }
        viewModel.subtitleLiveData.observe(viewLifecycleOwner) { binding.titleTv.text = it }
        viewModel.tveState.observe(viewLifecycleOwner) { state ->
            if (state is SubscriptionViewModel.TveState.TveAuthorized) {
                // The linked account shows in label_merge_info_tv, beside the TVE button.
                binding.subscriptionPriceTv.text = state.email
                binding.retryBtn.setOnClickListener(app.epg.ActionClickListener(this, 2))
            } else {
                // No TV linked (or the status pending): no account shows.
                binding.subscriptionPriceTv.text = null
                binding.retryBtn.setOnClickListener(DispatchClickListener2(this, 1))
            }
        }
        // Confirming the unlink dialog (UnlinkTvDialogState) unlinks the TV; other dialogs'
        // events are left to their screens.
        confirmationViewModel.dialogTypeLiveData.observe(viewLifecycleOwner) { event ->
            if (event?.value == ConfirmationDialogType.UNLINK_TV) event.consume()?.let { viewModel.unlinkTv() }
        }
        // The contracts, their packs and the TVE status, from the back end.
        viewModel.loadSubscriptions(requireContext())
    }

    /**
     * The selected contract (the first one, then the one clicked): its serial number and
     * connection date through the binding, and a card for each of its packs.
     */
    private fun showContract(subscription: SubscriptionUiModel?) {
        binding.setSubscription(subscription)
        binding.containerLl.removeAllViews()
        subscription?.tvPackUIList?.forEach { pack ->
            binding.containerLl.addView(SubscriptionPackView(requireContext()).apply { tvPackUiModel = pack })
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
