/*
 * Collects the invalidation-driven query stream into this collector inside its own coroutineScope,
 * which does not return until the launched query coroutine finishes.
 */
package app.flow

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T>.createFlow(
    inTransaction: Boolean,
    db: RoomDatabase,
    tableNames: Array<out String>,
    callable: Callable<T>,
): Unit = coroutineScope {
    createFlowCollect(this, this@createFlow, inTransaction, db, tableNames, callable)
}
