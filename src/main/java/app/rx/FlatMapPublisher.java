/*
 * An Observable that waits for one value from a SingleSource, maps it to an ObservableSource, and
 * relays that inner source's items, error and completion downstream. A single FlatMapSubscriber
 * acts as SingleObserver for the outer source and Observer for the inner one. It keeps whichever
 * upstream Disposable is current in its AtomicReference, so one dispose call cancels the active
 * stage. An error from either source, or from the mapper, ends in downstream.onError.
 */
package app.rx;

import io.reactivex.exceptions.Exceptions;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import io.reactivex.internal.disposables.DisposableHelper;

public final class FlatMapPublisher<T, R> extends Observable<R> {
    public final SingleSource source;
    public final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

    public FlatMapPublisher(SingleSource maybeSource, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.source = maybeSource;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        // The downstream receives the subscriber as its Disposable before the source is
        // subscribed, so it can dispose before any value arrives.
        FlatMapSubscriber<T,R> parent = new FlatMapSubscriber<>(observer, mapper);
        observer.onSubscribe(parent);
        source.subscribe(parent);
    }

    public static final class FlatMapSubscriber<T, R>
            extends AtomicReference<Disposable>
            implements Observer<R>, SingleObserver<T>, Disposable {

        private static final long serialVersionUID = -8948264376121066672L;

        public final Observer<? super R> downstream;

        public final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        public FlatMapSubscriber(Observer<? super R> downstream, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable s) {
            // This is called twice: first by the single, then by the inner source. replace swaps
            // the reference without disposing the old value, and it disposes the new one if
            // dispose has already run.
            DisposableHelper.replace(this, s);
        }

        @Override
        public void onSuccess(T value) {
            ObservableSource<? extends R> m;

            try {
                // A mapper that throws or returns null sends the error downstream, and the inner
                // source is never subscribed.
                m = Objects.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                // Fatal errors such as VirtualMachineError are rethrown rather than delivered to
                // onError.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            // Values emitted by the inner source arrive through onNext.
            m.subscribe(this);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onNext(R value) {
            downstream.onNext(value);
        }
    }

}
