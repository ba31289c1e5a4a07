/*
 * Wraps a flow so that each value it emits goes through transform before reaching the collector,
 * with no buffering.
 */
package app.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow<T1, T>(private val delegate: Flow<T1>, private val transform: (T1) -> T) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = delegate.collect {
        collector.emit(transform(it))
    }
}
