/*
 * A mutable pair of season and episode ids, both starting at -1.
 */
package lv.lmt.straume.common.model

data class LastPlayedEpisode(
    var seasonId: Int = -1,
    var episodeId: Int = -1
)
