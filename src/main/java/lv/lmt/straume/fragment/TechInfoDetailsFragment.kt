/*
 * Shows the tech info panel by inflating the layout and connecting each view-model LiveData to one
 * text view or observer of the panel, then starting the load. One-shot string values are set
 * through showIn, so each event is applied at most once. The clock, memory, network and sync-time
 * data use plain observers. The confirm button sends the tech log through TechInfoSentAction.
 */
package lv.lmt.straume.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.databinding.ConfirmPanelBindingBase
import app.ui.BaseFragment
import app.ui.DeviceNetworkInfoObserver
import app.ui.MemoryInfoObserver
import app.ui.TechInfoObserver
import app.ui.TechInfoSentAction
import app.util2.OneShot
import lv.lmt.straume.R
import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel

/**
 * Tech info: the device's, network's and back end's facts (fragment_tech_info inside
 * fragment_tech_info_details) and the button that sends the tech log.
 */
class TechInfoDetailsFragment : BaseFragment() {

    @JvmField
    var binding: ConfirmPanelBindingBase? = null

    val viewModel: TechInfoDetailsViewModel by viewModels()

    override val loadingController: TechInfoDetailsViewModel
        get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = DataBindingUtil.inflate<ConfirmPanelBindingBase>(inflater, R.layout.fragment_tech_info_details, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if onCreateView has not yet set the binding.
        val binding = binding!!
        val panel = binding.promptPanel
        viewModel.dataResult.showIn(panel.networkIpText)
        viewModel.serialNumber.showIn(panel.apiVersionText)
        viewModel.syncStatus.showIn(panel.responseTimeText)
        viewModel.uptime.showIn(panel.msisdnText)
        // This is a fixed text that does not come from the view model.
        panel.appVersionText.text = "3.7 "
        // The clock the loader ticks every second (ClockUpdateJobLambda posts it as appVersion).
        viewModel.appVersion.observe(viewLifecycleOwner) { panel.timeText.text = it }
        viewModel.memory.observe(viewLifecycleOwner, MemoryInfoObserver<Any>(panel))
        viewModel.networkInfo.observe(viewLifecycleOwner, DeviceNetworkInfoObserver<Any>(panel))
        // The last sync time; its arrival enables the send button again.
        viewModel.deviceModel.observe(viewLifecycleOwner, TechInfoObserver<Any>(this, panel))
        binding.confirmButton.setOnClickListener { TechInfoSentAction(this).invoke() }
        binding.confirmButton.requestFocus()
        // Loading starts only once every observer is attached.
        viewModel.load()
    }

    /**
     * Observes with the view's lifecycle; a null event, or a null from consume(), leaves the text
     * unchanged.
     */
    private fun LiveData<OneShot<String>>.showIn(view: TextView) =
        observe(viewLifecycleOwner) { event -> event?.consume()?.let { view.text = it } }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
