package app.ui.presenter;

import androidx.leanback.widget.Presenter;

import ge.g0_2;
import ge.q0_2;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

public abstract class ScopedPresenter extends Presenter {

    /**
     * Closeable, so the scope can be ended with close() or try-with-resources. m() always returns
     * the context given to the constructor.
     */
    public static final class CoroutineScopeHolder implements Closeable, g0_2 {
        public final CoroutineContext coroutineContext;

        @Override
        public void close() {
            q0_2.e(coroutineContext, null, 1, null);
        }

        public CoroutineScopeHolder(CoroutineContext coroutineContext) {
            this.coroutineContext = coroutineContext;
        }

        @Override
        public CoroutineContext m() {
            return coroutineContext;
        }
    }
}
