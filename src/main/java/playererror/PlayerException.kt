package playererror

/** A playback failure reported by the player; errorType tells the kind of failure. */
open class PlayerException(
    val errorType: Int,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    fun describe(): String = "PlayerException(errorType=$errorType, message=$message, cause=$cause)"
}
