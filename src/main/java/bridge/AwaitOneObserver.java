package bridge;

import java.util.NoSuchElementException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes a suspended await with one value of an Observable, as mode says: the first value (the
 * subscription is then disposed), the first or the default when none came, the last, or the
 * single value (more than one is an error). Cancelling the coroutine disposes the subscription.
 */
public final class AwaitOneObserver<T> implements Observer<T> {
    public final CancellableContinuation<T> cont;
    public final ValueMode mode;
    public final T defaultValue;
    private Disposable subscription;
    private T value;
    private boolean seenValue;

    public AwaitOneObserver(CancellableContinuation<T> cont, ValueMode mode, T defaultValue) {
        this.cont = cont;
        this.mode = mode;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onSubscribe(Disposable d) {
        subscription = d;
        cont.invokeOnCancellation(new DisposeOnCancel(d));
    }

    @Override
    public void onNext(T t) {
        switch (mode) {
            case FIRST:
            case FIRST_OR_DEFAULT:
                if (!seenValue) {
                    seenValue = true;
                    cont.resumeWith(t);
                    subscription.dispose();
                }
                break;
            case LAST:
            case SINGLE:
                if (mode == ValueMode.SINGLE && seenValue) {
                    if (cont.isActive()) {
                        cont.resumeWith(kotlin.ResultKt.createFailure(
                                new IllegalArgumentException("More than one onNext value for " + mode.label)));
                    }
                    subscription.dispose();
                } else {
                    value = t;
                    seenValue = true;
                }
                break;
        }
    }

    @Override
    public void onComplete() {
        if (seenValue) {
            if (cont.isActive()) {
                cont.resumeWith(value);
            }
            return;
        }
        if (mode == ValueMode.FIRST_OR_DEFAULT) {
            cont.resumeWith(defaultValue);
        } else if (cont.isActive()) {
            cont.resumeWith(kotlin.ResultKt.createFailure(new NoSuchElementException("No value received via onNext for " + mode.label)));
        }
    }

    @Override
    public void onError(Throwable e) {
        cont.resumeWith(kotlin.ResultKt.createFailure(e));
    }
}
