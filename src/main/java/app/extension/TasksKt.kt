/*
 * Turns a Play services Task into a suspending call. Its listeners complete a deferred. Any
 * failure, including a cancelled task (reported as IllegalStateException), is logged and gives
 * null.
 */
package app.extension

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

/**
 * Awaits the task's result, logging and returning null on failure.
 */
suspend fun <T> Task<T>.asDeferredResult(): T? {
    val deferred = CompletableDeferred<T>()
    this.addOnSuccessListener { deferred.complete(it) }
    this.addOnFailureListener { deferred.completeExceptionally(it) }
    this.addOnCanceledListener { deferred.completeExceptionally(IllegalStateException("Task was cancelled")) }

    return try {
        deferred.await()
    } catch (e: CancellationException) {
        // Coroutine cancellation is rethrown rather than turned into null, so cancelling the
        // caller still stops it normally.
        throw e
    } catch (e: Exception) {
        Timber.e(e, "Failed getting deferred result")
        null
    }
}
