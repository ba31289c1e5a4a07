package app.usecase.platform

import app.pairing.StreamingPlatformDataSource
import app.playback.DispatcherProvider

/**
 * The streaming platform's requests for a stream URL (its manifest, the keep-alive, the teardown):
 * platformApi sends them, and their callers run them on the io dispatcher.
 */
class StreamingPlatformUseCase(
    val platformApi: StreamingPlatformDataSource,
    val dispatcherProvider: DispatcherProvider,
) {
    /** Tells the platform the stream still plays. */
    suspend fun sendKeepaliveRequest(url: String) {
        platformApi.sendKeepaliveRequest(url)
    }
}
