package usecase

/** How far back from the stored position a resumed playback starts. */
interface PlaybackOffsetProvider {
    suspend fun getOffsetMillis(): Long
}
