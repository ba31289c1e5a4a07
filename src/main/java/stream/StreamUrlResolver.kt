package stream

/** Turns a stream URL into the one the player opens. */
interface StreamUrlResolver {
    suspend fun resolvePlayableUrl(url: String): String
}
