/*
 * Mutable guide card. Built from an EpgItem, it becomes a focusable program carrying that item's
 * times, title and channel. The timed constructor instead makes an untitled slot whose
 * focusability the caller sets. Equality and hashing compare times, title, channel, program flag
 * and item.
 */
package lv.lmt.straume.model

import lv.lmt.straume.common.api.model.content.EpgItem
import org.joda.time.DateTime

class EPGCardItem {
    var startTime = DateTime()
    var endTime = DateTime()
    var title = ""
    var focusAllowed = false
    var isProgram = false
    var channelId = 0
    var program: EpgItem? = null

    /**
     * Leaves the defaults: creation time as both bounds, empty title, channel 0, not a program.
     */
    constructor() {}
    constructor(epgItem: EpgItem) {
        startTime = epgItem.startTime
        endTime = epgItem.endTime
        // Throws if the item's title is null.
        title = epgItem.title!!
        focusAllowed = true
        isProgram = true
        channelId = epgItem.channelContentId
        program = epgItem
    }

    constructor(startTime: DateTime, endTime: DateTime, focusAllowed: Boolean, channelId: Int) {
        this.startTime = startTime
        this.endTime = endTime
        this.focusAllowed = focusAllowed
        this.channelId = channelId
    }

    /**
     * focusAllowed is not compared, so cards differing only in it are equal.
     */
    override fun equals(other: Any?): Boolean {
        other as EPGCardItem
        return (isProgram == other.isProgram && startTime == other.startTime &&
                endTime == other.endTime && title == other.title && channelId == other.channelId &&
                program == other.program)
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isProgram.hashCode()
        result = 31 * result + channelId
        result = 31 * result + program.hashCode()
        return result
    }

    /**
     * Both bounds are inclusive, so a program ending at 11:00 is still live at exactly 11:00.
     */
    val isLive: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            return startTime.millis <= currentTime && endTime.millis >= currentTime
        }
}
