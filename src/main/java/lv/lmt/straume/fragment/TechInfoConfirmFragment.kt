package lv.lmt.straume.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonPanelBindingBase
import app.ui.HiltTechInfoConfirmBase
import app.ui2.DispatchClickListener2
import lv.lmt.straume.R

/**
 * Tech info: confirms one device action, chosen by the "type" argument: clearing the app's data
 * (DEFAULT_TYPE), restarting the app (TYPE_RESTART) or opening the system update settings
 * (TYPE_SYSTEM_UPDATE). The action button runs it.
 */
class TechInfoConfirmFragment : HiltTechInfoConfirmBase() {

    lateinit var binding: ButtonPanelBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tech_info_confirm, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (arguments?.getInt("type", DEFAULT_TYPE) ?: DEFAULT_TYPE) {
            TYPE_RESTART -> {
                binding.titleTv.setText(R.string.tech_info_restart)
                binding.actionButton.setOnClickListener(app.ui.ActionClickListener(this, 0))
            }
            TYPE_SYSTEM_UPDATE -> {
                binding.titleTv.setText(R.string.tech_info_update_app_btn)
                binding.actionButton.setOnClickListener(DispatchClickListener2(this, 2))
            }
            else -> {
                binding.titleTv.setText(R.string.tech_info_clear_data)
                binding.actionButton.setOnClickListener(app.epg.ActionClickListener(this, 3))
            }
        }
        binding.actionButton.requestFocus()
    }

    companion object {
        /** Clear the app's data. */
        const val DEFAULT_TYPE = 0
        /** The settings menu's item codes, which it passes as the type (TechInfoCategoryFragment). */
        const val TYPE_RESTART = 104
        const val TYPE_SYSTEM_UPDATE = 103
    }
}
