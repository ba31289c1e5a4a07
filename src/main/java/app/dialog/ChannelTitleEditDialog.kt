/*
 * Shows a full-screen dialog for editing a channel list title, which arrives in the
 * "channelListName" argument, and forces new input to upper case. onCreateView inflates the
 * binding that onViewCreated then wires. Each text change compares the text with the old title and
 * sets the activity-wide confirmation state to default or unsaved changes. The key listener reads
 * that same state to decide whether a key closes the dialog. A focus listener hides the keyboard
 * when the field loses focus and moves the cursor to the end when it gains focus.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.databinding.TextInputBinding
import app.ui2.ButtonClickListener
import lv.lmt.straume.R
import lv.lmt.straume.model.ConfirmationDialogState
import lv.lmt.straume.viewmodel.BaseActivityViewModel
import lv.lmt.straume.viewmodel.ChannelPanelViewModel

class ChannelTitleEditDialog : BaseDialog() {
    val baseActivityViewModel: BaseActivityViewModel by activityViewModels()
    /**
     * Kept as a Lazy field so Java callers can reach it; the view model is created only on the
     * first getChannelPanelViewModel call.
     */
    @JvmField val channelPanelViewModel: Lazy<ChannelPanelViewModel> = activityViewModels()
    /** The channel panel's view model, the activity's. */
    fun getChannelPanelViewModel(): ChannelPanelViewModel = channelPanelViewModel.value
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TextInputBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_my_channel_title_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the argument is missing; then no text equals it, so every edit marks changes
        // as unsaved.
        val oldTitle = arguments?.getString("channelListName")
        val binding = binding
        // Saves a non-blank title and closes, or warns about a blank one.
        binding.button.setOnClickListener(ButtonClickListener(this, 2))
        val editText = binding.inputText
        // The text is set before the TextWatcher is added, so loading the old title does not
        // trigger the unsaved state. The filters are set after it, so that title is shown as given
        // rather than upper-cased.
        editText.setText(oldTitle)
        editText.filters = getFilters(editText)
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText.onFocusChangeListener = getOnFocusChangeListener(editText,
            binding, inputMethodManager, view)
        // Called after the focus listener is installed, so that listener runs and moves the cursor
        // to the end.
        editText.requestFocus()
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // For example, with old title "NEWS", typing "NEWSX" gives ChangesNotSaved, and
                // deleting back to "NEWS" restores DefaultState.
                baseActivityViewModel.setConfirmationDialogState(if(p0.toString() == oldTitle) ConfirmationDialogState.DefaultState.INSTANCE else ConfirmationDialogState.ChangesNotSaved(R.string.channel_panel_unsaved_changes_msg) )
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // The directional keys and centre pass on to the views, so focus reaches the button.
        // Of the others only key down is acted on; key up is consumed without action. Returning
        // true consumes the key. HOME with unsaved changes clears the unsaved state instead of
        // closing. Any other key closes the dialog only when nothing is unsaved.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_CENTER) return@setOnKeyListener false
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener true
            when (keyCode) {
                KeyEvent.KEYCODE_MOVE_HOME -> if (baseActivityViewModel.confirmationDialogState is ConfirmationDialogState.ChangesNotSaved) baseActivityViewModel.setConfirmationDialogState(
                    ConfirmationDialogState.DefaultState.INSTANCE
                ) else dismiss()

                else -> {
                    val confirmDialog =
                        baseActivityViewModel.confirmationDialogState is ConfirmationDialogState.ChangesNotSaved
                    if (!confirmDialog) dismiss()
                }
            }
            true
        }
    }


    /**
     * Builds the listener from values captured in onViewCreated; it keeps no state of its own.
     */
    private fun getOnFocusChangeListener(
        editText: EditText,
        binding: TextInputBinding,
        inputMethodManager: InputMethodManager,
        view: View
    ): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { focusedView, focused ->
            if (!focused) {
                editText.background =
                    ContextCompat.getDrawable(focusedView.context, R.drawable.edit_text_unselected)
                // Uses the field's window token, so the keyboard opened for this field is hidden.
                inputMethodManager.hideSoftInputFromWindow(
                    binding.inputText.windowToken,
                    0
                )
                // Moves focus to the root view so focus does not stay on the field.
                view.requestFocus()

            } else {
                // Sets the cursor 50 ms later on the main thread instead of inside the callback;
                // for a 4-character title the cursor lands at index 4.
                Handler(Looper.getMainLooper()).postDelayed({
                    editText.setSelection(editText.text.toString().length)
                }, 50L)

            }
        }
    }

    /**
     * Copies the filters already on the field and appends AllCaps, so filters set by the layout
     * stay in force.
     */
    private fun getFilters(editText: EditText) =
        editText.filters.toMutableList().apply { add(InputFilter.AllCaps()) }.toTypedArray()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A full-screen theme with no title bar.
        return Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
            window?.setBackgroundDrawable(ColorDrawable(0))
            // ADJUST_NOTHING keeps the keyboard from resizing or panning the window.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
