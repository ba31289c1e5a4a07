/*
 * Bridges Room invalidation callbacks to the query loop: any change to the watched tables posts
 * one signal.
 */
package app.flow

import androidx.room.InvalidationTracker
import kotlinx.coroutines.channels.Channel

internal class TableInvalidationObserver(
    tableNames: Array<out String>,
    private val channel: Channel<Unit>,
) : InvalidationTracker.Observer(tableNames) {

    override fun onInvalidated(tables: Set<String>) {
        channel.trySend(Unit)
    }
}
