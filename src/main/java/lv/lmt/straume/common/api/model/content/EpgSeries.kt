/*
 * Represents a playable series together with its next episode, which may be null.
 */
package lv.lmt.straume.common.api.model.content

data class EpgSeries(
    val nextEpgEpisode: EpgItem?,
) : Playable()
