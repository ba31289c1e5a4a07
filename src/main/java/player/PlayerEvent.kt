package player

import app.media.manifest.LanguageTrack
import app.media.manifest.MediaFormat2
import lv.lmt.straume.model.ui.ContentUiModel

/** What the user asked of the player from its controls. */
sealed class PlayerEvent {
    /** A control button; command tells which (play/pause, seek, restart, live...). */
    data class Command(val command: Int) : PlayerEvent()

    data class AudioTrackSelected(val track: MediaFormat2) : PlayerEvent()

    data class SubtitleTrackSelected(val track: LanguageTrack) : PlayerEvent()

    /** A programme card was picked in the controls' rows. */
    data class EpgItemSelected(val item: ContentUiModel) : PlayerEvent()

    /** Another content card was picked in the controls' rows. */
    data class ContentSelected(val item: ContentUiModel) : PlayerEvent()

    /** The archive button (record, delete the record, go live) was clicked. */
    object ArchiveActionClick : PlayerEvent()
}
