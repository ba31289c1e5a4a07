/*
 * A playable item that holds only a mutable stream value.
 */
package lv.lmt.straume.common.api.model.content

data class PlayableMeta(
    var stream: String
) : Playable()
