/*
 * Holds the available audio and subtitle tracks and the selected one of each. By default both
 * lists are empty and nothing is selected.
 */
package lv.lmt.straume.model

import app.media.manifest.LanguageTrack
import app.media.manifest.MediaFormat2

data class PlayerSettings(
    val audioTrackList: List<MediaFormat2> = emptyList(),
    val subtitleTrackList: List<LanguageTrack> = emptyList(),
    val selectedAudioTrack: MediaFormat2? = null,
    val selectedSubtitleTrack: LanguageTrack? = null,
)
