/*
 * Mutable holder of an episode's number, title, image and watched-versus-total seconds.
 */
package lv.lmt.straume.model.ui

data class EpisodeUiModel(
    var id: Int,
    var number: Int,
    var title: String,
    var imageUrl: String?,
    var abbreviation: String,
    var secondsWatched: Long,
    var totalSeconds: Long
)
