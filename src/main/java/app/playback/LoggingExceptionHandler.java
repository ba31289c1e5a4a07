package app.playback;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Exception handler that only has a callback for logging and optionally also calls an additional callback with the
 * exception object to do something more specific at the moment the exception was caught.
 */
public class LoggingExceptionHandler implements CoroutineExceptionHandler {
    /**
     * Shared by all instances; when it and the callback are both null, the exception is only
     * swallowed.
     */
    public static Function2<? super Throwable, ? super String, Unit> globalHandler;
    public final Function1<Throwable, Unit> callback;
    public final String message;

    public LoggingExceptionHandler(String message, Function1<? super Throwable, Unit> local) {
        this.message = message;
        this.callback = (Function1<Throwable, Unit>) local;
    }

    public LoggingExceptionHandler() {
        this("", null);
    }

    // Default-argument constructor: bit 1 of the mask uses "" as message, bit 2 drops the callback
    public LoggingExceptionHandler(String message, Function1 local, int mask) {
        // E.g. mask 2 keeps the given message and passes a null callback.
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? null : local);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Function2 globalHandler = LoggingExceptionHandler.globalHandler;
        if (globalHandler != null) {
            // The global handler runs first; if it throws, the local callback is not invoked.
            globalHandler.invoke(exception, this.message);
        }

        if (this.callback != null) {
            this.callback.invoke(exception);
        }
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        // This key marks the element as the context's exception handler, so adding it to a context
        // replaces any handler already there.
        return CoroutineExceptionHandler.Key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    /** A handler that only logs, through the global handler. */
    public LoggingExceptionHandler(String message) {
        this(message, null);
    }

    /** Hands every exception to the callback, with no message. */
    public LoggingExceptionHandler(Function1<? super Throwable, Unit> local) {
        this("", local);
    }
}
