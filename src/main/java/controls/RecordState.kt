package controls

/** What the player's record button offers for the playing programme. */
enum class RecordState {
    NONE,
    RECORD,
    CANCEL_RECORD,
    PLAYING_NOW,
}
