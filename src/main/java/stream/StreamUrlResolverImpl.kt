package stream

import app.pairing.StreamingPlatformDataSource
import app.playback.DispatcherProvider

/** Follows the streaming platform's redirect to the manifest URL (StreamingPlatformDataSource.getManifestUrl). */
class StreamUrlResolverImpl(
    val dispatcherProvider: DispatcherProvider,
    private val pairingService: StreamingPlatformDataSource,
) : StreamUrlResolver {
    override suspend fun resolvePlayableUrl(url: String): String = pairingService.getManifestUrl(url)
}
