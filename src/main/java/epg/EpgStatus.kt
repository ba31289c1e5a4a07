package epg

import lv.lmt.straume.model.EPGCardItem

/** Air-time status of a guide card. */
object EpgStatus {
    /** True while the card's slot is on air now (see EPGCardItem.isLive). */
    @JvmStatic
    fun isOnAir(item: EPGCardItem): Boolean = item.isLive
}
