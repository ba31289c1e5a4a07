/*
 * Series episode data that links an episode number to its season.
 */
package lv.lmt.straume.common.api.model.content

import lv.lmt.straume.common.api.model.SeriesItem

data class Episode(
    val number: Int = 1,
    val seasonContentId: Int = -1,
    val seasonNumber: Int? = null
) : SeriesItem() {

    /**
     * Pads both numbers to two digits: season 3, episode 7 gives S03E07.
     */
    fun getEpisodeAbbreviation(seasonNumber: Int): String {
        return "S${seasonNumber.toString().padStart(2, '0')}E${number.toString().padStart(2, '0')}"
    }
}
