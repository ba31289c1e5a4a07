/*
 * Supplies the EPG time ruler, an effectively endless row of 30-minute labels with one slot per
 * adapter position, counted forward from startMillis. Each bound cell shows its slot's start time
 * and takes the width DateConverter gives for that interval.
 */
package app.epg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextBaseBinding
import app.time.DateConverter
import lv.lmt.straume.R
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

class EpgTimelineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val SLOT_MILLIS = TimeUnit.MINUTES.toMillis(30L)
    }

    var startMillis: Long = 0L
    val timeFormatter = DateTimeFormat.forPattern("HH:mm")

    inner class TimelineViewHolder(val binding: TextBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TimelineViewHolder(
            DataBindingUtil.inflate<TextBaseBinding>(
                LayoutInflater.from(
                    parent.context
                ), R.layout.epg_timeline_row_item, parent, false, null
            )
        )
    }

    override fun getItemCount(): Int {
        // Int.MAX_VALUE makes the row practically unbounded, since positions map to times and no
        // items are stored.
        return Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimelineViewHolder
        with(holder) {
            // position is widened to Long before it is multiplied, so Int cannot overflow;
            // position 3 gives startMillis plus 90 minutes.
            val time = startMillis + position * SLOT_MILLIS
            with(binding.root) {
                binding.textView.text = timeFormatter.print(time)
                val params = layoutParams as RecyclerView.LayoutParams
                params.width =
                    DateConverter.widthForInterval(
                        time, time + SLOT_MILLIS
                    )
                // Reassigning layoutParams makes the view request a new layout, so the new width
                // takes effect.
                layoutParams = params
            }
        }
    }
}
