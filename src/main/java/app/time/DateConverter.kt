package app.time

import android.view.View
import android.view.ViewGroup
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * The TV guide's time scale: one minute spans 12 units (pixels) on the timeline and in the
 * programme rows, and the guide runs from the start of the day seven days back to the start of
 * the day seven days ahead.
 */
object DateConverter {
    private const val UNITS_PER_MINUTE = 12
    private val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)

    @JvmStatic
    fun nowMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getNowMillis(): Long = nowMillis()

    /** The guide's first instant: 00:00 seven days ago. */
    @JvmStatic
    fun getWindowStartMillis(): Long = DateTime().minusDays(7).withTimeAtStartOfDay().millis

    /** The guide's last instant: 00:00 seven days ahead. */
    @JvmStatic
    fun getWindowEndMillis(): Long = DateTime().plusDays(7).withTimeAtStartOfDay().millis

    /** A filler card spanning a row without programmes starts at the guide's first instant. */
    @JvmStatic
    fun placeholderStartMillis(): Long = getWindowStartMillis()

    /** Units for a span of time; whole minutes only. */
    @JvmStatic
    fun unitsFor(millis: Long): Int = (millis / MINUTE_MILLIS * UNITS_PER_MINUTE).toInt()

    @JvmStatic
    fun unitsBetween(fromMillis: Long, toMillis: Long): Int = unitsFor(toMillis - fromMillis)

    @JvmStatic
    fun widthForInterval(fromMillis: Long, toMillis: Long): Int = unitsBetween(fromMillis, toMillis)

    @JvmStatic
    fun millisBetween(fromMillis: Long, toMillis: Long): Int = unitsBetween(fromMillis, toMillis)

    /**
     * The child of parent that lies under position (an x offset in parent), as long as it overlaps
     * lower..upper; null when none does.
     */
    @JvmStatic
    fun findChildInRange(parent: ViewGroup, lower: Int, upper: Int, position: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.left <= position && position < child.right && child.right > lower && child.left < upper) {
                return child
            }
        }
        return null
    }
}
