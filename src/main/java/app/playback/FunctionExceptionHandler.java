/*
 * Adapts a Kotlin function to a coroutine exception handler: put in a coroutine context, it hands
 * each uncaught exception to the function and ignores the context.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * A coroutine exception handler that hands each uncaught exception to a function.
 */
public final class FunctionExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Function1<? super Throwable, Unit> handler;

    public FunctionExceptionHandler(Function1<? super Throwable, Unit> handler) {
        // The element must sit under CoroutineExceptionHandler.Key, since coroutines look up their
        // exception handler by that key.
        super(CoroutineExceptionHandler.Key);
        this.handler = handler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        handler.invoke(exception);
    }
}
