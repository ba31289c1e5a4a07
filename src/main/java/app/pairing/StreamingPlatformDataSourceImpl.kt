/*
 * Implements PairingService with plain fetches through the platform API client, which is taken
 * from the provider on each call. Keepalive and teardown are requests to fixed sub-paths of the
 * given URL. The manifest lookup resolves the URL by one network hop.
 */
package app.pairing

import api.ApiClientProvider
import retrofit2.Response

class StreamingPlatformDataSourceImpl(
    private val apiClientProvider: ApiClientProvider,
) : PairingService {
    override suspend fun sendPairingRequest(url: String): Response<Void?> =
        apiClientProvider.createPlatformApiClient().fetchUrl("$url/keepalive")

    override suspend fun getManifestUrl(url: String): String {
        val response = apiClientProvider.createPlatformApiClient().fetchUrl(url)
        val networkResponse = response.raw().networkResponse
        // Redirect target, or the URL of the request that was finally answered.
        val redirectUrl =
            networkResponse?.let { resp ->
                val isRedirect =
                    resp.code == 307 ||
                        resp.code == 308 ||
                        resp.code in 300..303
                // Codes 300–303, 307 and 308 count as redirects. A redirect with no Location
                // header yields null here, so the caller's URL is returned.
                if (isRedirect) {
                    resp.headers["Location"]
                } else {
                    resp.request.url.toString()
                }
            }

        // Also falls back to the input URL when the response has no network response.
        return redirectUrl ?: url
    }

    override suspend fun cancelPairing(url: String): Response<Void?> =
        apiClientProvider.createPlatformApiClient().fetchUrl("$url/teardown")
}
