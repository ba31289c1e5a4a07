/*
 * Turns a Room query into a stream. Table invalidations signal a conflated channel, and a
 * coroutine on the database's query or transaction executor re-runs the callable for each signal.
 * Each result reaches the collector through a second channel.
 */
package app.flow

import androidx.room.RoomDatabase
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

internal suspend fun <T> createFlowCollect(
    coroutineScope: CoroutineScope,
    flowCollector: FlowCollector<T>,
    inTransaction: Boolean,
    db: RoomDatabase,
    tableNames: Array<out String>,
    callable: Callable<T>,
) {
    val channel = Channel<Unit>(Channel.CONFLATED)
    val observer = TableInvalidationObserver(tableNames, channel)
    // Perform the initial query and then re-run the query upon table invalidation
    channel.trySend(Unit)
    val context =
        coroutineScope.coroutineContext
            .let { if (inTransaction) db.transactionExecutor.asCoroutineDispatcher() else db.queryExecutor.asCoroutineDispatcher() }
    // Rendezvous means the query coroutine waits until the collector takes each result before it
    // runs the query again.
    val emitChannel = Channel<T>(Channel.RENDEZVOUS)
    coroutineScope.launch(context) {
        createFlowEmit(db, observer, channel, callable, emitChannel)
    }
    flowCollector.emitAll(emitChannel)
}
