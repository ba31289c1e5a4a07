package fendarix

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import time.Clock

/**
 * A cached list: loaded when empty or when [invalid] says so, then served from memory. Items can
 * be added or removed in place.
 */
class SmartListCache<T>(
    private val loader: suspend () -> List<T>,
    private val invalid: () -> Boolean
) {
    var value: List<T>? = null
    var updatedAt: Long = 0

    val flow: Flow<List<T>> = flow {
        if (value == null || invalid()) {
            value = loader()
            updatedAt = Clock.now()
        }
        emit(value ?: emptyList())
    }

    fun add(item: T) {
        value = (value ?: emptyList()) + item
        updatedAt = Clock.now()
    }

    fun remove(item: T) {
        value = value?.minus(item)
        updatedAt = Clock.now()
    }
}
