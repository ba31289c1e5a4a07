/*
 * Provides a focusable season button that shows a text label, an optional selected indicator and
 * an accent background while focused. focus(true) paints the accent colour. Losing focus resets
 * the background to transparent through the listener installed in setup, and focus(false) does the
 * same directly. Each measure pass also forces 3dp left and right margins when the layout params
 * support margins.
 */
package lv.lmt.straume.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractSeasonBinding
import app.extension.hide
import app.extension.show
import lv.lmt.straume.R

class SeasonBtnView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: AbstractSeasonBinding

    init {
        // Runs before inflation because it touches only the frame's own background, outline and
        // focus flags, not the binding.
        setup()
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_season_btn, this, true)
    }

    private fun setup() {
        background = ColorDrawable(Color.TRANSPARENT)
        outlineProvider = ViewOutlineProvider.BOUNDS
        isFocusable = true
        isFocusableInTouchMode = true
        onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                background = ColorDrawable(Color.TRANSPARENT)
            }
        }
    }

    fun setText(text: String) {
        binding.seasonText.text = text
    }

    fun setHighlighted(highlighted: Boolean) {
        binding.selectedIndicator.apply {
            if (highlighted) show() else hide()
        }
    }

    public override fun onMeasure(width: Int, height: Int) {
        super.onMeasure(width, height)
        layoutParams?.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Left and right margins become 3dp in pixels, truncated by toInt; for example, at
                // density 2.75 the 8.25px result becomes 8px. Top and bottom margins are kept as
                // they were.
                layoutParams.setMargins(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, resources.displayMetrics)
                                .toInt(),
                        layoutParams.topMargin,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, resources.displayMetrics)
                                .toInt(),
                        layoutParams.bottomMargin)
                // Changed margins only take effect in the parent's next layout pass, so a new
                // layout is requested.
                requestLayout()
            }
        }
    }

    fun focus(hasFocus: Boolean) {
        background = ColorDrawable(if (hasFocus) ContextCompat.getColor(context, R.color.accent) else Color.TRANSPARENT)
    }
}
