/*
 * Shows one channel in an editable list and has two modes. In checkbox mode, clicks toggle
 * selection. In move mode, entered by a long press, the card grows, shows arrows in place of the
 * checkbox and keeps focus. setChannel binds the data and always resets the card to checkbox mode
 * first, and clicks do nothing until onChannelSelected installs the click handler. selectForMoving
 * animates between the modes and notifies onMoveModeEnabled, while setSelectedForMoving jumps
 * straight into move mode without animation or callback; selectedForMoving is the flag that the
 * click, long-click and focus-search paths all check.
 */
package lv.lmt.straume.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.databinding.ViewCustomChannelPanelCardBinding
import app.extension.hide
import app.extension.show
import app.extension.viewDimension
import app.image.ImageLoader
import timber.log.Timber
import lv.lmt.straume.R
import lv.lmt.straume.model.ui.TvChannelUiModel

class CustomChannelCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var channelId: Int = 0
        private set
    private val cardHeight by viewDimension(R.dimen.custom_channel_card_height)
    private val extendedCardHeight by viewDimension(R.dimen.custom_channel_card_height_extension)
    private val cardMovingSizeExtension by viewDimension(R.dimen.custom_channel_card_height_moving_size_extension)

    private val binding = ViewCustomChannelPanelCardBinding.inflate(LayoutInflater.from(context))

    var onMoveModeEnabled: ((selected: Boolean) -> Unit)? = null

    var selectedForMoving: Boolean = false

    init {
        addView(binding.root)
        binding.root?.run {
            isFocusable = true
            // A checked card switches between the focused and unfocused checked drawables; an
            // unchecked card uses one drawable whether or not it has focus.
            setOnFocusChangeListener { _, hasFocus ->
                binding.channelCheckbox.setButtonDrawable(
                    context.getDrawable(
                        when {
                            binding.channelCheckbox.isChecked -> (if (hasFocus) R.drawable.ic_channel_checkbox_selected_focused else R.drawable.ic_checkbox_selected)
                            else -> R.drawable.ic_channel_checkbox_unselected
                        }
                    )
                )
            }
        }
        setBackgroundResource(R.drawable.channel_epg_card_background)
    }

    fun onChannelSelected(onSelectedAction: (selected: Boolean) -> Unit) {
        binding.root?.run {
            setOnClickListener {
                // While the card is moving, a click ends move mode instead of toggling the
                // checkbox, and onSelectedAction is not called.
                if (selectedForMoving) {
                    selectForMoving(false)
                } else {
                    binding.channelCheckbox.run {
                        isChecked = !isChecked
                        // Uses the focused checked drawable, which matches what the focus listener
                        // shows for a focused checked card.
                        setButtonDrawable(context.getDrawable(if (isChecked) R.drawable.ic_channel_checkbox_selected_focused else R.drawable.ic_channel_checkbox_unselected))
                        onSelectedAction.invoke(isChecked)
                    }
                }
            }
        }
    }

    fun setChannel(channel: TvChannelUiModel, selected: Boolean) {
        resetSize()
        channelId = channel.id
        binding.apply {
            setModel(channel)
            executePendingBindings()
            ImageLoader.loadPlain(channel.imageUrl, channelCardThumbIv)
            channelCheckbox.run {
                isChecked = selected
                setButtonDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (isChecked) R.drawable.ic_checkbox_selected else R.drawable.ic_channel_checkbox_unselected
                    )
                )
            }
            // Returning true consumes the long press so the click listener does not also fire; a
            // second long press while moving changes nothing.
            root.setOnLongClickListener {
                if (selectedForMoving) return@setOnLongClickListener true
                selectForMoving(true)
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * Needs layoutParams to be set, so the card must already be in a parent. It clears any scale,
     * flag and height left over from move mode.
     */
    private fun resetSize() {
        scaleX = 1.0f
        scaleY = 1.0f
        selectedForMoving = false

        binding.channelCheckbox?.run {
            show()
        }
        binding.arrowContainerRl?.run {
            hide()
        }

        val lp = layoutParams
        lp.height = cardHeight
        layoutParams = lp
    }


    private fun selectForMoving(selected: Boolean) {
        // Both animate() calls return the view's single ViewPropertyAnimator, so the two scales
        // run together for 150 ms.
        animate().scaleX(if (selected) MOVING_SCALE_X else 1.0f).duration = ANIMATION_DURATION_MILLIS
        animate().scaleY(if (selected) MOVING_SCALE_Y else 1.0f).duration = ANIMATION_DURATION_MILLIS

        // The height animates from the current measured height. With 100 px measured and a 20 px
        // extension, entering goes from 100 to 120 and leaving goes from 120 back to 100.
        val animator = if (selected) {
            ValueAnimator.ofInt(measuredHeight, measuredHeight + cardMovingSizeExtension)
        } else {
            ValueAnimator.ofInt(measuredHeight, measuredHeight - cardMovingSizeExtension)
        }

        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val lp = layoutParams
            lp.height = value
            layoutParams = lp
        }

        animator.duration = ANIMATION_DURATION_MILLIS
        animator.start()
        // The flag flips immediately, before the animation ends, so focusSearch locks focus at
        // once.
        selectedForMoving = selected
        onMoveModeEnabled?.invoke(selected)
        binding.apply {
            if (selected) {
                channelCheckbox.hide()
                arrowContainerRl.show()
            } else {
                channelCheckbox.show()
                arrowContainerRl.hide()
            }
        }
    }

    // While the card is being moved, focus stays on it
    override fun focusSearch(direction: Int): View? {
        val view = if (selectedForMoving) {
            // The normal search still runs so its target can be logged, but its result is
            // discarded.
            Timber.d(super.focusSearch(direction)?.toString())
            this
        } else
            super.focusSearch(direction)
        return view
    }

    fun setSelectedForMoving() {
        scaleX = MOVING_SCALE_X
        scaleY = MOVING_SCALE_Y
        selectedForMoving = true
        binding.channelCheckbox?.run { hide() }
        binding.arrowContainerRl?.run { show() }

        val lp = layoutParams
        // Uses the fixed extended height, not the measured height plus the extension that
        // selectForMoving uses.
        lp.height = extendedCardHeight
        layoutParams = lp
    }

    companion object {
        private const val MOVING_SCALE_X = 1.05f
        private const val MOVING_SCALE_Y = 1.02f
        private const val ANIMATION_DURATION_MILLIS = 150L
    }
}
