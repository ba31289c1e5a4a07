package app.lifecycle

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * androidx.lifecycle.Transformations.map for Kotlin callers that hand over an
 * androidx.arch.core.util.Function (the library hides that overload from Kotlin). The result is
 * typed by the caller.
 */
object Transformations {
    @Suppress("UNCHECKED_CAST")
    fun <X, Y> map(source: LiveData<X>, mapFunction: Function<*, *>): LiveData<Y> =
        source.map { (mapFunction as Function<X, Y>).apply(it) }
}
