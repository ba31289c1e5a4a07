package player

import app.media.manifest.LanguageTrack
import app.media.manifest.MediaFormat2

/** What the user asked of the player from its controls. */
sealed class PlayerEvent {
    /** A control button; command tells which (play/pause, seek, restart, live...). */
    data class Command(val command: Int) : PlayerEvent()

    data class AudioTrackSelected(val track: MediaFormat2) : PlayerEvent()

    data class SubtitleTrackSelected(val track: LanguageTrack) : PlayerEvent()

    /** The archive button (record, delete the record, go live) was clicked. */
    object ArchiveActionClick : PlayerEvent()
}
