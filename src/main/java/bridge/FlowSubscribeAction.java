/*
 * Runs a suspending block for each Single subscriber. subscribe builds a context from scope plus
 * parent and wraps the emitter in an AwaitSubscriber that delivers the block's outcome. It makes
 * disposal of the emitter cancel that coroutine's job, and only then starts the block with the
 * coroutine as receiver. A dispose during the block therefore already cancels it.
 */
package bridge;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineScope;

public final class FlowSubscribeAction implements SingleOnSubscribe {
    public final CoroutineScope scope;
    public final CoroutineContext parent;
    public final Function2 handler;

    @Override
    public final void subscribe(SingleEmitter observer) {
        CoroutineContext context = kotlinx.coroutines.CoroutineContextKt.newCoroutineContext(this.scope, this.parent);
        AbstractCoroutine coroutine = new AwaitSubscriber<>(context, observer);
        CancelJobOnDispose cancellable = new CancelJobOnDispose(coroutine);
        // The SingleCreate emitter is itself an AtomicReference holding its Disposable, so the
        // cancellation hook is set on it directly.
        AtomicReference reference = (AtomicReference) observer;
        CancellableDisposable disposable = new CancellableDisposable(cancellable);
        // Install the disposable unless the emitter is already disposed; dispose the one it replaces
        while (true) {
            Disposable current = (Disposable) reference.get();
            // If the subscriber has already disposed, the new disposable is disposed at once,
            // cancelling the job before the block starts.
            if (current == DisposableHelper.DISPOSED) {
                disposable.dispose();
                break;
            }
            // A concurrent change makes the compare-and-set fail; the loop rereads and retries.
            if (!reference.compareAndSet(current, disposable)) {
                continue;
            }
            if (current != null) {
                current.dispose();
            }
            break;
        }
        Function2 block = this.handler;
        coroutine.start(kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine, block);
    }


    public FlowSubscribeAction(CoroutineScope scope, CoroutineContext parent, Function2 handler) {
        this.scope = scope;
        this.parent = parent;
        this.handler = handler;
    }
}
