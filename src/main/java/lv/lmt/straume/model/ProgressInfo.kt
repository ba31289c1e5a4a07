/*
 * Holds playback progress: the current and end positions as nullable text, plus played and
 * buffered percentages.
 */
package lv.lmt.straume.model

data class ProgressInfo(
    val currentPosition: String?,
    val endPosition: String?,
    val currentPositionPercentage: Float,
    val bufferPercentage: Float
)
