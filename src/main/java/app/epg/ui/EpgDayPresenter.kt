/*
 * Leanback presenter that shows each day item, a Joda DateTime, as an inactive navigation button
 * labelled with a weekday acronym and a date.
 */
package app.epg.ui

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.lmt.straume.R
import lv.lmt.straume.view.EPGNavigationButton
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class EpgDayPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(EPGNavigationButton(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        with (viewHolder.view as EPGNavigationButton) {
            // Joda dayOfWeek runs from 1 (Monday) to 7 (Sunday), so subtracting one indexes this
            // array; for example Wednesday, which is 3, picks index 2.
            val weekDays = context.resources.getStringArray(R.array.day_of_week_acronym_array)
            // The day prints without padding and the month with two digits, so 5 March becomes
            // 5.03.
            val formatter = DateTimeFormat.forPattern("d.MM")

            date = item as DateTime
            text = (context.getString(R.string.day_of_week_placeholder, weekDays[date.dayOfWeek - 1], formatter.print(date.millis)))
            setActive(false)
            setOnClickListener(NoOpClickListener.INSTANCE)
            setOnLongClickListener(ConsumingLongClickListener.CONSUMING_SECOND)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) = Unit

    override fun onViewDetachedFromWindow(viewHolder: ViewHolder?) {
        (viewHolder?.view as? EPGNavigationButton)?.setActive(false)
        super.onViewDetachedFromWindow(viewHolder)
    }

}
