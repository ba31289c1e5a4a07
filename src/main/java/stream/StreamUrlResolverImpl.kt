package stream

import app.pairing.PairingService
import app.playback.DispatcherProvider

/** Follows the streaming platform's redirect to the manifest URL (PairingService.getManifestUrl). */
class StreamUrlResolverImpl(
    val dispatcherProvider: DispatcherProvider,
    private val pairingService: PairingService,
) : StreamUrlResolver {
    override suspend fun resolvePlayableUrl(url: String): String = pairingService.getManifestUrl(url)
}
