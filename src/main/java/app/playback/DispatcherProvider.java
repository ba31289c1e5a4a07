package app.playback;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Callers get dispatchers through this interface, so the implementation can be substituted.
 */
public interface DispatcherProvider {
    public CoroutineDispatcher defaultDispatcher();

    public CoroutineDispatcher io();

    public CoroutineDispatcher main();

    /** The IO dispatcher (io), as the Google login coroutine asks for it. */
    default CoroutineDispatcher ioDispatcher() {
        return io();
    }

    /** io(), as Kotlin callers read it as a property. */
    default CoroutineDispatcher getIo() {
        return io();
    }

    /** The main dispatcher, which the language screen's loader runs on (its error handler sets live data). */
    default CoroutineDispatcher getDispatcher() {
        return main();
    }
}
