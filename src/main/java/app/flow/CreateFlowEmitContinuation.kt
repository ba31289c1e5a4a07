/*
 * Registers the observer, then calls the callable once per signal and forwards each result to the
 * emit channel.
 */
package app.flow

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.channels.Channel

internal suspend fun <T> createFlowEmit(
    db: RoomDatabase,
    observer: TableInvalidationObserver,
    channel: Channel<Unit>,
    callable: Callable<T>,
    emitChannel: Channel<T>,
) {
    db.invalidationTracker.addObserver(observer)
    try {
        // iterating over a conflated channel, so there might be missing values
        for (signal in channel) {
            val result = callable.call()
            emitChannel.send(result)
        }
    } finally {
        // Unregistering in finally stops invalidation callbacks even when the loop ends by
        // cancellation or a failing query.
        db.invalidationTracker.removeObserver(observer)
    }
}
