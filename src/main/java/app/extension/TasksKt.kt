package app.extension

import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

/**
 * Awaits the task's result, logging and returning null on failure.
 */
suspend fun <T> v7.h_2<T>.asDeferredResult(): T? {
    val deferred = CompletableDeferred<T>()
    this.f { deferred.complete(it) }
    this.d { deferred.completeExceptionally(it) }

    // Exceptional completion makes await throw, which is logged and turned into null.
    return try {
        deferred.await()
    } catch (e: Exception) {
        Timber.e(e, "Failed getting deferred result")
        null
    }
}
