package fendarix

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import time.Clock

/**
 * A cached list: loaded while empty or while [loaded] says it has not been loaded, then served
 * from memory. Items can be added or removed in place, or the whole list replaced.
 */
class SmartListCache<T>(
    private val loader: suspend () -> List<T>,
    private val loaded: () -> Boolean
) {
    var value: List<T>? = null
    var updatedAt: Long = 0

    val flow: Flow<List<T>> = flow {
        if (value == null || !loaded()) {
            value = loader()
            updatedAt = Clock.now()
        }
        emit(value ?: emptyList())
    }

    fun put(list: List<T>) {
        value = list
        updatedAt = Clock.now()
    }

    fun add(item: T) {
        value = (value ?: emptyList()) + item
        updatedAt = Clock.now()
    }

    fun remove(item: T) {
        value = value?.minus(item)
        updatedAt = Clock.now()
    }

    /** The same as add. */
    fun addItem(item: T) = add(item)
}
