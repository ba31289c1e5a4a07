/*
 * A Playable that carries only a required youtubeId, with no default.
 */
package lv.lmt.straume.common.api.model.content

data class YouTubeStream(val youtubeId: String) : Playable()
