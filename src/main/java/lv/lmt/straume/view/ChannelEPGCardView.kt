/*
 * Renders one EPG entry as a focusable card. Assigning epgCardItem fills in the title and start
 * time and, when the entry is on air, sizes a progress bar from the elapsed time. Four boolean
 * flags each show or hide one status icon, independently of the item. Progress is computed only
 * when the item is assigned, so it does not advance as time passes.
 */
package lv.lmt.straume.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ChannelEpgBaseBinding
import epg.EpgStatus
import app.playback.DateFormatter
import lv.lmt.straume.R
import lv.lmt.straume.model.EPGCardItem
import time.Clock

class ChannelEPGCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the layout becomes this view's child without a
     * separate addView.
     */
    private val binding: ChannelEpgBaseBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_channel_epg_card, this, true)

    var epgCardItem: EPGCardItem? = null
        set(value) {
            field = value
            // A null item is stored, but the title, time and progress from the previous item stay
            // on screen.
            value?.run {
                binding.titleText.text = if (isProgram) title else context.getString(R.string.epg_card_item_not_available)
                // A missing start time shows an empty string instead of a time.
                binding.programTimeText.text = startTime?.let { DateFormatter.timeFormat.print(it) } ?: ""
                binding.progressBackground.visibility = if (EpgStatus.isOnAir(this)) View.VISIBLE else View.GONE
                if (EpgStatus.isOnAir(this)) {
                    // Relies on startTime being non-null whenever isOnAir is true. Example: an
                    // entry from 10:00 to 11:00 lasts 3,600,000 ms; at 10:15 the elapsed time is
                    // 900,000 ms, so the percent is 25.
                    val epgDuration = (endTime.millis - startTime!!.millis)
                    val progressToNow = Clock.currentMillis() - startTime!!.millis
                    val progressToDurationPercent = (progressToNow.toFloat() / epgDuration) * 100
                    setProgressToPercent(progressToDurationPercent)
                }
            }
        }

    var isRecorded: Boolean = false
        set(value) {
            field = value
            binding.recordedIcon.visibility = if (value) View.VISIBLE else View.GONE
        }

    var isArchived: Boolean = false
        set(value) {
            field = value
            binding.isArchivedIcon.visibility = if (value) View.VISIBLE else View.GONE
        }

    var canRecord: Boolean = false
        set(value) {
            field = value
            binding.canRecordIcon.visibility = if (value) View.VISIBLE else View.GONE
        }

    var willBeArchived: Boolean = false
        set(value) {
            field = value
            binding.willBeArchivedIcon.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        isFocusable = true
        // The title's selected state follows the card's focus.
        setOnFocusChangeListener { _, hasFocus -> binding.titleText.isSelected = hasFocus }
    }

    // The progress container's layout weight is used as the elapsed percentage
    private fun setProgressToPercent(percent: Float) {
        val progressContainerParams = binding.progressContainer.layoutParams as LinearLayout.LayoutParams
        binding.progressContainer.layoutParams =
                LinearLayout.LayoutParams(progressContainerParams.width, progressContainerParams.height, percent)
        // A percent of exactly zero hides the background, overriding the visibility set from
        // isOnAir.
        binding.progressBackground.visibility = if (percent == 0f) View.GONE else View.VISIBLE
    }
}
