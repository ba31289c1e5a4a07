/*
 * Supplies the TV channel list from three places: a held list filled by a background fetch at
 * construction, a SmartListCache whose loader fetches from remote, and direct remote calls.
 * getAllChannels picks the source from fromApi and the auth scope. The held list is shared by the
 * init fetch and the "Android-TV" branch, and direct remote results are written into the cache.
 */
package app.state

import app.channel.remote.ChannelListHolder
import app.channel.remote.ChannelRemoteDataSource
import app.playback.DispatcherProvider
import app.playback.LoggingExceptionHandler
import auth.AuthDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.TvChannel
import fendarix.SmartListCache

class ChannelRepositoryImpl(
    val channelLocalDataSource: ChannelListHolder,
    private val channelRemoteDataSource: ChannelRemoteDataSource,
    private val authDataSource: AuthDataSource,
    dispatcherProvider: DispatcherProvider,
) {
    /** Read by InvertedFlag, the cache's "not loaded yet" test. */
    @JvmField
    var cacheLoaded = false

    /**
     * The fetch runs without blocking construction, so callers may see the held list still empty.
     * An error is passed to LoggingExceptionHandler and leaves the list unchanged.
     */
    init {
        CoroutineScope(
            dispatcherProvider.defaultDispatcher() + LoggingExceptionHandler("Error getting all channels from API"),
        ).launch {
            channelLocalDataSource.channels.value =
                channelRemoteDataSource.getAllChannels(
                    listOf("nextOnAir"),
                )
        }
    }

    private val channelSmartFlowCache: SmartListCache<TvChannel> = SmartListCache({
        channelRemoteDataSource.getAllChannels(
            listOf("nextOnAir"),
        ).apply {
            // apply runs only after the call returns, so a thrown error leaves cacheLoaded false.
            cacheLoaded = true
        }
    }, { cacheLoaded })

    suspend fun getAllChannels(
        fromApi: Boolean,
        relations: List<String>,
    ): List<TvChannel> {
        return if (fromApi) {
            // On Android TV the locally held channel list is used instead of the cache
            if (authDataSource.authScope == "Android-TV") {
                // Covers the init fetch not having finished or having returned empty; the result
                // is stored so later calls read the held list.
                return channelLocalDataSource.channels.value.ifEmpty {
                    channelRemoteDataSource.getAllChannels(listOf("nextOnAir")).also {
                        channelLocalDataSource.channels.value = it
                    }
                }
            } else {
                channelSmartFlowCache.flow.first()
            }
        } else {
            return channelRemoteDataSource.getAllChannels(relations).also {
                // The cache receives this result even when the caller's relations differ from the
                // loader's "nextOnAir".
                channelSmartFlowCache.put(it)
            }
        }
    }
}
