/*
 * Runs one of several UI tasks on a target and an argument, chosen by the kind code. Kind 6 sets a
 * flexbox child's basis from the line count, and kind 7 shows a speed test result. Kind 8 reveals
 * a container and adds a child fragment to it. Any other kind delegates focus search to
 * VerticalEPGView. Both target and argument are cast to the types each kind expects, so a wrong
 * pairing fails at run time.
 */
package app.ui3

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.CountdownBinding2
import app.databinding.ChannelPanelFragmentBinding
import app.extension.show
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import lv.lmt.straume.R
import lv.lmt.straume.fragment.SpeedTestFragment
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment
import lv.lmt.straume.view.VerticalEPGView

class UiTaskRunnable(val target: Any, val argument: Any, val kind: Int) :
    Runnable {
    /** The flexbox row task (kind 6). */
    constructor(target: Any, argument: Any) : this(target, argument, 6)

    override fun run() {
        when (kind) {
            6 -> {
                val layout = target as LinearLayout
                val flexboxLayout = argument as FlexboxLayout
                // Let the layout span the full row once the flexbox wraps into several lines
                (layout.layoutParams as FlexboxLayout.LayoutParams).flexBasisPercent =
                    if (flexboxLayout.flexLines.size > 1) 1.0f else -1.0f
            }
            7 -> {
                val countdownBinding2 = target as CountdownBinding2
                val speedTestFragment = argument as SpeedTestFragment
                countdownBinding2.secondLayout.visibility = View.GONE
                val speed = SpeedTestFragment.lastSpeed
                // The result text is written only while the fragment is attached to an activity,
                // because getString needs a context. The countdown views below are updated either
                // way.
                if (speedTestFragment.getActivity() != null) {
                    // The format uses the default locale, so the decimal separator can differ by
                    // device.
                    val speedText = String.format("%.02f", SpeedTestFragment.lastSpeed)
                    val resultSpeedText = String.format(
                        speedTestFragment.getString(R.string.speedtest_result_speed),
                        speedText
                    )
                    val resultText =
                        speedTestFragment.getString(R.string.speedtest_result)
                    val binding = speedTestFragment.binding
                    binding.timeLabel.setText(resultText, TextView.BufferType.SPANNABLE)
                    val spannableString = SpannableString(resultSpeedText)
                    // The speed figure is drawn at three times the normal size. Its range is found
                    // at the first place speedText occurs in the formatted string.
                    spannableString.setSpan(
                        RelativeSizeSpan(3.0f),
                        resultSpeedText.indexOf(speedText),
                        resultSpeedText.indexOf(speedText) + speedText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.descriptionLabel.setText(spannableString, TextView.BufferType.SPANNABLE)
                    binding.primaryButton.visibility = View.VISIBLE
                }
                countdownBinding2.actionLayout.visibility = View.VISIBLE
                countdownBinding2.primaryButton.requestFocus()
            }
            8 -> {
                val threeFrameBinding = target as ChannelPanelFragmentBinding
                val channelPanelFragment = argument as ChannelPanelFragment
                val firstFrame = threeFrameBinding.firstFrame
                val fragmentActivity = channelPanelFragment.requireContext()
                // The first frame is given a translucent background behind the list container.
                firstFrame.background = ContextCompat.getDrawable(fragmentActivity, R.color.background_alpha80)
                threeFrameBinding.createChannelListContainerFl.show()
                val createChannelFragment =
                    channelPanelFragment.childFragmentManager.beginTransaction()
                createChannelFragment.add(
                    R.id.create_channel_list_container_fl,
                    channelPanelFragment.createChannelFragment,
                    null
                )
                // The transaction is committed asynchronously, so the fragment is added after this
                // method returns.
                createChannelFragment.commit()
            }
            else -> VerticalEPGView.onFocusSearchLambda(target as VerticalEPGView, argument as View)
        }
    }
}
