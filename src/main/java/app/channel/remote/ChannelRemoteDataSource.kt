/*
 * Fetches TV channels for a list of ids from the main API, requesting every page 200 at a time,
 * and reuses the last result while a later call passes an equal id list. A mutex keeps the two
 * cache fields matched.
 */
package app.channel.remote

import api.ApiClientProvider
import app.playback.DispatcherProvider
import app.playback.TimeoutValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.model.content.TvChannel
import paginator.AllPagesLoader

class ChannelRemoteDataSource(private val apiClientProvider: ApiClientProvider, private val appScope: CoroutineScope, private val dispatcherProvider: DispatcherProvider){
    // Last loaded channel list, kept for a short time
    private var cachedChannels: TimeoutValue<List<TvChannel>>? = null
    private var cachedIds: List<String>? = null
    private val channelMapper = AllPagesLoader()
    /**
     * Held for both lookup and fetch, so a concurrent caller with the same ids waits and then
     * reads the stored list instead of fetching again.
     */
    private val mutex = Mutex()
    suspend fun getAllChannels(ids: List<String>): List<TvChannel> {
        return mutex.withLock {
            // When nothing is cached, the cached value is null or it was fetched for other ids,
            // the list is fetched again.
            cachedChannels?.takeIf { cachedIds == ids }?.value ?: run {
                val apiService = apiClientProvider.getMainApiClient()

                channelMapper.getAllPagesAtOnce(apiService) { pageNum, api ->
                    api.getTvChannels(pageNum, 200, ids.joinToString(separator = ","))
                }.also { channels ->
                    cachedIds = ids.toList()
                    cachedChannels = TimeoutValue<List<TvChannel>>(
                        value = channels,
                         timeoutMillis = 2000,
                        coroutineScope = appScope,
                        dispatcherProvider = dispatcherProvider
                    )
                }

            }
        }
    }
}
