/*
 * Every ten seconds, launches a job on the fragment's IO dispatcher that moves the now button to
 * the timeline's current time. When the day of week differs from the stored one, the job also
 * repopulates the day navigation, reselects the chosen date and resets the time span.
 */
package app.epg.ui

import app.tv.util.cancelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.lmt.straume.fragment.epg.EPGCategoryFragment
import org.joda.time.DateTime

class EPGClockTimerCoroutine(private val fragment: EPGCategoryFragment) {

    /**
     * Never returns normally; the loop only stops when the calling coroutine is cancelled and
     * delay throws.
     */
    suspend fun start(coroutineScope: CoroutineScope): Nothing {
        while (true) {
            coroutineScope.cancelScope()
            coroutineScope.launch(fragment.dispatcherProvider.io()) {
                fragment.updateNowButtonPosition(DateTime(fragment.binding.timeline.currentTimeMillisLiveData.value))

                // Rebuild the day navigation once the day of week has changed
                if (fragment.currentDay != DateTime().dayOfWeek) {
                    fragment.currentDay = DateTime().dayOfWeek
                    fragment.navigationRowsFragment.run {
                        populateDays()
                        selectedDate?.let { selectDate(it) }
                    }
                    fragment.resetTimeSpan()
                }
            }

            delay(10000L)
        }
    }

}
