package app.rx;

import d.e_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import uc.c_2;

/**
 * Maps the single value of source to a new source and relays that source's events downstream.
 */
public final class FlatMapPublisher<T, R> extends Observable<R> {
    public final SingleSource source;
    public final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

    public FlatMapPublisher(SingleSource maybeSource, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.source = maybeSource;
        this.mapper = mapper;
    }

    @Override
    public void h(Observer<? super R> observer) {
        FlatMapSubscriber<T,R> parent = new FlatMapSubscriber<>(observer, mapper);
        // Downstream gets its handle before the source is subscribed, so it can dispose before any
        // event arrives.
        observer.d(parent);
        source.z(parent);
    }

    /**
     * One object observes both the outer source and the mapped inner source; errors and completion
     * from either go straight downstream.
     */
    public static final class FlatMapSubscriber<T, R>
            extends AtomicReference<Disposable>
            implements Observer<R>, SingleObserver<T>, Disposable {

        /**
         * Kept fixed because AtomicReference is Serializable.
         */
        private static final long serialVersionUID = -8948264376121066672L;

        public final Observer<? super R> downstream;

        public final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        public FlatMapSubscriber(Observer<? super R> downstream, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            c_2.f(this);
        }

        @Override
        public boolean i() {
            return c_2.g(get());
        }

        @Override
        public void d(Disposable s) {
            c_2.m(this, s);
        }

        @Override
        public void a(T value) {
            ObservableSource<? extends R> m;

            try {
                // A mapper that throws or returns null ends the stream with an error instead of
                // subscribing.
                m = Objects.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                e_2.I(ex);
                downstream.b(ex);
                return;
            }

            // Values emitted by the inner source arrive through g.
            m.a(this);
        }

        @Override
        public void b(Throwable e) {
            downstream.b(e);
        }

        @Override
        public void c() {
            // If the outer source completes without a value, downstream completes with no items.
            downstream.c();
        }

        @Override
        public void g(R value) {
            downstream.g(value);
        }
    }

}
