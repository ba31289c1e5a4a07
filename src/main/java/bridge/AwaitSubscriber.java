/*
 * Coroutine that finishes a Single: a result goes to onSuccess and a cancellation or failure goes
 * to tryOnError. When the emitter refuses the error or throws, a cause that is not a
 * CancellationException goes to RxJavaPlugins.onError. If that also throws, the cause goes to the
 * coroutine's exception handler with the extra throwable attached as suppressed. A
 * CancellationException is dropped.
 */
package bridge;

import io.reactivex.SingleEmitter;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;

public final class AwaitSubscriber<T> extends AbstractCoroutine<T> {
    public final SingleEmitter<T> source;

    @Override
    public void onCancelled(Throwable cause, boolean handled) {
        try {
            // tryOnError returns false once the emitter is disposed, and the error then falls
            // through to the global handlers.
            if (this.source.tryOnError(cause)) {
                return;
            }
        } catch (Throwable suppressed) {
            kotlin.ExceptionsKt.addSuppressed(cause, suppressed);
        }

        CoroutineContext $this$handleCoroutineException$iv = this.getContext();
        if (!((CancellationException) (cause instanceof CancellationException ? cause : null) != null)) {
            try {
                RxJavaPlugins.onError(cause);
            } catch (Throwable suppressed) {
                kotlin.ExceptionsKt.addSuppressed(cause, suppressed);
                kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException($this$handleCoroutineException$iv, cause);
            }
        }

    }

    @Override
    public void onCompleted(T value) {
        try {
            // An exception thrown by onSuccess is routed the same way as a refused error in
            // onCancelled.
            this.source.onSuccess(value);
        } catch (Throwable error) {
            CoroutineContext $this$handleCoroutineException$iv = this.getContext();
            if (!((CancellationException) (error instanceof CancellationException ? error : null) != null)) {
                try {
                    RxJavaPlugins.onError(error);
                } catch (Throwable suppressed) {
                    kotlin.ExceptionsKt.addSuppressed(error, suppressed);
                    kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException($this$handleCoroutineException$iv, error);
                }
            }
        }

    }

    public AwaitSubscriber(CoroutineContext parentContext, SingleEmitter<T> source) {
        super(parentContext, false, true);
        this.source = source;
    }
}
