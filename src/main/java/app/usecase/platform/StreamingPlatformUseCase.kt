package app.usecase.platform

import app.pairing.PairingService
import app.playback.DispatcherProvider

/**
 * The streaming platform's requests for a stream URL (its manifest, the keep-alive, the teardown):
 * platformApi sends them, and their callers run them on the io dispatcher.
 */
class StreamingPlatformUseCase(
    val platformApi: PairingService,
    val dispatcherProvider: DispatcherProvider,
) {
    /** Tells the platform the stream still plays. */
    suspend fun sendKeepaliveRequest(url: String) {
        platformApi.sendKeepaliveRequest(url)
    }
}

// The use case under the names its routines were given: the manifest's, the keep-alive's and the
// teardown's.
typealias GetManifestUrlImpl = StreamingPlatformUseCase
typealias ProfileSelector = StreamingPlatformUseCase
typealias BackButtonBinding = StreamingPlatformUseCase
