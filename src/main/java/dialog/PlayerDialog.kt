package dialog

/** A dialog the player screen is asked to show over the playback. */
open class PlayerDialog
