package app.player

/**
 * The player as the content managers receive it; it is the PlayerController itself, which hands
 * itself out as playerController.
 */
typealias PlayerContext = PlayerController
