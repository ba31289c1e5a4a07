/*
 * Holds a value that a delayed coroutine in the given scope sets back to null once timeoutMillis
 * has passed.
 */
package app.playback

import app.activity.ContextFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimeoutValue<T>(value: T?, val timeoutMillis: Long, coroutineScope: CoroutineScope, dispatcherProvider: DispatcherProvider) {
    var value: T? = null

    init {
        this.value = value

        // The value is cleared once the timeout has passed
        if (value != null) {
            // A null starting value starts no timer. If the scope is cancelled before the delay
            // ends, the value is never cleared.
            coroutineScope.launch(
                ContextFactory.createContext(null, null, 3, dispatcherProvider.defaultDispatcher()),
            ) {
                delay(timeoutMillis)
                // This also clears any value assigned after construction.
                this@TimeoutValue.value = null
            }
        }
    }
}
