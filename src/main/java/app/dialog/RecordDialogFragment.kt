package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.coroutines.context.IntentUtils
import app.extension.setVisible
import app.extension.show
import app.util2.ExpiringValue
import app.viewmodel.coroutines.loadRecordDialogDataContinuation
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.model.StraumeDialogButtonData
import lv.lmt.straume.viewmodel.ProgramClickViewModel
import lv.lmt.straume.viewmodel.RecordDialogViewModel

class RecordDialogFragment : StraumeBaseDialog() {
    private val recordDialogViewModel by viewModels<RecordDialogViewModel>()
    private val programClickViewModel: ProgramClickViewModel by activityViewModels()
    var onDismissCallback2: (() -> Unit)? = null
    private var programId: Int = DefaultId
    private var channelId: Int = DefaultId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The same argument is read again in onViewCreated to set the view model flag.
        val fromPlayerScreen = arguments?.getBoolean("is_opened_from_player") == true
        if (fromPlayerScreen)
            binding.headerLayout.setBackgroundResource(R.color.record_dialog_background)
        return view
    }

    /**
     * Sends the dismissal event through the activity-scoped view model before the callback runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        programClickViewModel.dialogDismissedEvent.value = ExpiringValue(true, 0L, 2)
        onDismissCallback2?.invoke()
        super.onDismiss(dialog)
    }

    /**
     * Left empty. The overload below takes a result callback.
     */
    override fun onButtonClicked(buttonData: StraumeDialogButtonData) {

    }

    /**
     * Outside the player, a delete first swaps the buttons for a confirmation text and a "yes"
     * button that sends the same event. Other buttons, and every button in the player, are
     * processed at once.
     */
    fun onButtonClicked(buttonData: StraumeDialogButtonData, onResult: ((Int) -> Unit)?) {
        val viewModel = recordDialogViewModel
        val identifier = buttonData.identifier
        val event = RecordDialogViewModel.DialogAction(identifier, onResult)
        // Deleting outside the player first asks for confirmation
        if (!viewModel.isOpenedFromPlayer) {
            when (identifier) {
                StraumeDialogButtonData.Identifier.DELETE_RECORD,
                StraumeDialogButtonData.Identifier.DELETE_SERIES_RECORD -> {
                    val buttons = listOf(
                        StraumeDialogButtonData(
                            text = viewModel.confirmationTextResId(identifier),
                            style = StraumeDialogButtonData.Style.PLAIN_TEXT,
                            identifier = StraumeDialogButtonData.Identifier.TEXT,
                        ),
                        StraumeDialogButtonData(
                            text = R.string.prompt_yes,
                            icon = R.drawable.straume_dialog_inverted_icon,
                            onClick = { viewModel.processRecordsDialogEvent(event) },
                        ),
                    )
                    val uiState = viewModel.uiState
                    // If there is no state yet, copy yields null and no confirmation buttons
                    // appear.
                    uiState.value = uiState.value?.copy(buttonList = buttons)
                    return
                }
                else -> {
                }
            }
        }
        viewModel.processRecordsDialogEvent(event)
    }

    /**
     * Closes the dialog whenever the fragment pauses, so it never outlives the screen going to the
     * background.
     */
    override fun onPause() {
        dismiss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0, not DefaultId, when arguments exist but lack the key. DefaultId
        // applies only when there are no arguments.
        programId = arguments?.getInt("program_id") ?: DefaultId
        channelId = arguments?.getInt("channel_id") ?: DefaultId
        val isCatchupSupported = arguments?.getBoolean("archive_enabled") ?: false

        // Registered before loading starts, so the first state is shown. Null states are skipped.
        recordDialogViewModel.uiStateLive.observe(viewLifecycleOwner) { recordDialog ->
            if (recordDialog == null) return@observe
            setTitle(recordDialog.title)
            setWeight(recordDialog.progressPercent)

            binding.progressBackgroundLayout.setVisible(recordDialog.isWatched)

            recordDialog.channelName?.let { channelName ->
                binding.channelText.text = channelName
                binding.channelText.show()
            }

            val epgBadge = recordDialog.epgBadge
            epgBadge?.let {
                binding.badgeText.apply {
                    text = IntentUtils.getBadgeText(it, context)
                    (background as GradientDrawable).setColor(
                        Color.parseColor(
                            IntentUtils.getBadgeColor(it, context),
                        ),
                    )
                }
            }
            // The badge background must be a GradientDrawable, or the cast above throws.
            binding.badgeText.setVisible(epgBadge != null)

            setButtons(recordDialog.buttonList)
            // The image loads only while the thumbnail is empty, so later state updates such as
            // button changes do not reload it.
            if (binding.dialogImage.drawable == null) {
                loadImage(recordDialog.backgroundImageUrl)
            }
        }

        val viewModel = recordDialogViewModel
        // Set before loading starts and before any click reads it.
        viewModel.isOpenedFromPlayer = arguments?.getBoolean("is_opened_from_player") == true
        viewModel.loading.value = true
        viewModel.viewModelScope.launch(
            viewModel.dispatcherProvider.io() + viewModel.exceptionHandler,
            block = { viewModel.loadRecordDialogDataContinuation(isCatchupSupported, programId, channelId) },
        )
    }

    /**
     * Closes the dialog after a button has picked its index (DialogFragment's dismiss; with
     * allowStateLoss, dismissAllowingStateLoss). fromOnDismiss is false from every caller.
     */
    fun updateState(allowStateLoss: Boolean, @Suppress("UNUSED_PARAMETER") fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    private companion object {
        const val DefaultId = -1
    }
}
