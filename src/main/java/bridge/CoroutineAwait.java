/*
 * Suspends a coroutine on an Rx source. Each function wraps the caller's continuation in a
 * cancellable continuation, linked to its job by initCancellability, and then subscribes. It
 * returns getResult(), which is COROUTINE_SUSPENDED until a signal arrives, or the result if the
 * source signalled during subscribe.
 */
package bridge;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CoroutineAwait {
    /**
     * The source must be an Observable, since it is cast before subscribing; the first-value mode
     * is handed to AwaitOneObserver.
     */
    public static final <T> Object awaitValue(ObservableSource<T> $this$awaitValue, Continuation<? super T> continuation) {
        ValueMode mode = ValueMode.FIRST;
        Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
        CancellableContinuationImpl $continuation = new CancellableContinuationImpl<>(intercepted, 1);
        $continuation.initCancellability();
        ((Observable) $this$awaitValue).subscribe(new AwaitOneObserver($continuation, mode, null));
        return $continuation.getResult();
    }

    public static final Object awaitCompletion(CompletableSource $this$awaitCompletion, Continuation<? super Unit> continuation) {
        Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
        CancellableContinuationImpl $continuation = new CancellableContinuationImpl<>(intercepted, 1);
        CancellableContinuation cont = $continuation;
        $continuation.initCancellability();
        ((Completable) $this$awaitCompletion).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Cancelling the awaiting coroutine disposes this subscription.
                cont.invokeOnCancellation(new DisposeOnCancel(d));
            }

            @Override
            public void onError(Throwable e) {
                // Resuming with a failure rethrows e in the awaiting coroutine.
                cont.resumeWith(kotlin.ResultKt.createFailure(e));
            }

            @Override
            public void onComplete() {
                cont.resumeWith(Unit.INSTANCE);
            }
        });
        Object result = $continuation.getResult();
        // A synchronous completion gives a non-suspended result, for which Unit is returned. A
        // synchronous error is thrown by getResult instead.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
