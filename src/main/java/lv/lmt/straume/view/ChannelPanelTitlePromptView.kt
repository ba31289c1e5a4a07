/*
 * Hosts a single uppercase title field with a save button, and reports whether unsaved text
 * exists. Every text change sends ChangesNotSaved through setConfirmationDialogState when the
 * field holds text, and DefaultState when it is empty. onAccept makes the save button hand over
 * the text and then clear it. Clearing fires the watcher again with empty text, which resets the
 * state to DefaultState.
 */
package lv.lmt.straume.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.databinding.ChannelTitleBaseBinding
import lv.lmt.straume.R
import lv.lmt.straume.model.ConfirmationDialogState

class ChannelPanelTitlePromptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so init must add its root view before anything is shown.
     */
    private val binding = ChannelTitleBaseBinding.inflate(LayoutInflater.from(context))

    var setConfirmationDialogState: ((state: ConfirmationDialogState) -> Unit)? = null

    init {
        addView(binding.root)
        with(binding.channelTitleEt) {
            // AllCaps is appended, so any filters already declared on the field are kept.
            filters = filters.plus(InputFilter.AllCaps())
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    inputManager.showSoftInput(this, 0)
                } else {
                    // Losing focus hides the keyboard and moves focus to the save button.
                    inputManager.hideSoftInputFromWindow(windowToken, 0)
                    binding.saveBtn.requestFocus()
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    setConfirmationDialogState?.invoke(
                            if (s != null && s.isNotEmpty()) ConfirmationDialogState.ChangesNotSaved(R.string.channel_panel_unsaved_changes_msg) else ConfirmationDialogState.DefaultState.INSTANCE
                    )
                }
            })
            // Posted so the focus request runs from the message queue after construction finishes,
            // not during it.
            post { requestFocus() }
        }
    }

    fun clearText() {
        binding.channelTitleEt.text.clear()
    }

    fun onAccept(onAcceptAction: (text: String) -> Unit) {
        binding.saveBtn.setOnClickListener { v ->
            onAcceptAction.invoke(binding.channelTitleEt.text.toString())
            clearText()
        }
    }

    companion object {
        /** Gives the title field focus; posted so it runs after the view is laid out. */
        @JvmStatic
        fun requestEditFocus(editText: android.widget.EditText) {
            editText.requestFocus()
        }
    }
}
