/*
 * Serves as one focus listener for three kinds of screen, choosing by kind how to cast target and
 * extra and what to do when the view gains or loses focus. Kind 0 restyles a device row, kind 1
 * toggles a profile name label and hides the keyboard, and any other kind passes the event to
 * DialogButtonView. The runtime types of target and extra must match the kind given at
 * construction, or onFocusChange throws ClassCastException on the first focus change.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import app.databinding.DeviceBinding
import app.databinding.ProfileEditBinding
import app.extension.show
import lv.lmt.straume.R
import lv.lmt.straume.fragment.EditProfileFragment
import lv.lmt.straume.model.StraumeDialogButtonData
import lv.lmt.straume.view.DialogButtonView

class FocusChangeHandler(
    val target: Any,
    val extra: Any,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only 0 and 1 are named, so every other value, negative ones included, reaches the else
        // branch.
        when (kind) {
            // Focus-driven background + button visibility
            0 -> {
                val binding = target as DeviceBinding
                val deviceRemoveButton = extra as Button
                if (hasFocus) {
                    binding.rootLayout.background = v.context.getDrawable(R.drawable.background_unfocused_grey)
                    // A zero duration makes the button and title jump straight to full opacity. On
                    // focus loss the same calls set them to zero, so they stay laid out but
                    // unseen.
                    deviceRemoveButton.animate().alpha(1f).setDuration(0)
                    binding.titleLabel.animate().alpha(1f).setDuration(0)
                } else {
                    binding.rootLayout.background = null
                    deviceRemoveButton.animate().alpha(0f).setDuration(0)
                    binding.titleLabel.animate().alpha(0f).setDuration(0)
                }
            }

            // Focus-driven name label visibility + keyboard hide
            1 -> {
                val binding = target as ProfileEditBinding
                val profileEditFragment = extra as EditProfileFragment

                when (hasFocus) {
                    true -> binding.nameLabel.show()
                    false -> {
                        binding.nameLabel.visibility = View.INVISIBLE
                        // The keyboard is hidden for the window that holds the view losing focus.
                        // Flags 0 requests no special hide behaviour.
                        val imm = profileEditFragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            v.windowToken,
                            0,
                        )
                    }
                }
            }

            // Focus-driven button-focus callback
            else -> {
                // Only that target is a one-argument function is checked here. Its parameter type
                // is erased, so a mismatch shows up only when the callback runs.
                val onButtonFocusChange = target as (StraumeDialogButtonData) -> Unit
                val buttonData = extra as StraumeDialogButtonData
                DialogButtonView.handleFocusChange(onButtonFocusChange, buttonData, v, hasFocus)
            }
        }
    }
}
