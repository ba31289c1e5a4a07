/*
 * Builds the start-up bundle for a new player and hands it to the session's player controller. The
 * current program is looked up in a child coroutine while the bundle is built, so both run at
 * once. Opening waits for that lookup. If the session has no playerController, nothing is opened.
 */
package app.tvinput

import android.net.Uri
import android.os.Bundle
import kotlin.collections.toMutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.player.AbrConfiguration

class PreparePlayerCoroutine(
    val hasDrm: Boolean,
    val session: SimpleSessionImpl,
    val drmKey: String?,
    val uri: Uri
) {

    suspend fun prepare(scope: CoroutineScope) {

        // Started before the bundle work so the database lookup overlaps it; it reads the shared
        // channel id set by the session's onTune.
        val programDeferred = scope.async {
            session.programLocalRepository.getCurrentProgram(SimpleSessionImpl.currentChannelId)
        }

        val intent = Bundle().apply {
            putBoolean("INTENT_START_PLAYING", true)
            putLong("INTENT_POSITION_TO_PLAY", 0)
            putString("INTENT_URL", uri.toString())
            session.maxInitialBitrate.let {
                // require throws IllegalArgumentException on zero or negative values; the
                // session's default of 1 passes.
                require(it > 0) { "Max initial bitrate must be > 0" }
                // Adaptive bitrate settings; only the initial bitrate comes from the session
                putParcelable(
                    "INTENT_ABR_CONFIGURATION",
                    AbrConfiguration(
                        it, 10000000L, 25000000L, 25000000L, 1000000L, 1.25F, 0.75F, null, -1,
                        false, 1, 2000, 0.5F, 3145728, 1500, 262144L, 0.2F, 0.025F, 8
                    )
                )
            }
            // DRM setup is added only for protected streams, and the DRM key is also stored as the
            // session's currentStreamUrl.
            if (hasDrm) {
                session.currentStreamUrl = drmKey
                putParcelable(
                    "INTENT_DRM_CONFIGURATION",
                    session.drmRepository.getDrmConfig(
                        assetId = drmKey ?: "",
                        params = session.channelContentManager?.run {
                            session.serialNumberRepository.getSerialNumber()
                            hashMapOf<String, String>().toMutableMap()
                        } ?: hashMapOf(),
                        env = "production"
                    )
                )
            }
        }

        // The last watched channel is saved only when a current program was found; the player
        // opens either way.
        programDeferred.await()
            ?.let {
                session.profileRepository.updateLastChannel(SimpleSessionImpl.currentChannelId)
            }
        session.playerController?.openFromBundle(intent)
    }
}
