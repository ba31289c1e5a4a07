/*
 * Cancellation handler for an awaiting continuation: whatever the cause, it disposes the Rx
 * subscription, so no more signals reach the cancelled coroutine.
 */
package bridge;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisposeOnCancel extends Lambda implements Function1 {
    public final Disposable disposable;

    @Override
    public Object invoke(Object value) {
        Throwable cause = (Throwable) value;
        this.disposable.dispose();
        return Unit.INSTANCE;
    }

    public DisposeOnCancel(Disposable distribution) {
        super(1);
        this.disposable = distribution;
    }
}
