/*
 * Presenter base carrying a nested holder that pairs a CoroutineContext with the CoroutineScope
 * and Closeable interfaces, so a scope can be closed like any other resource.
 */
package app.ui.presenter;

import androidx.leanback.widget.Presenter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

public abstract class ScopedPresenter extends Presenter {

    public static final class CoroutineScopeHolder implements Closeable, CoroutineScope {
        public final CoroutineContext coroutineContext;

        @Override
        public void close() {
            // Cancels the Job held in coroutineContext, with no specific cause.
            JobKt.cancel(coroutineContext, (java.util.concurrent.CancellationException) null);
        }

        public CoroutineScopeHolder(CoroutineContext coroutineContext) {
            this.coroutineContext = coroutineContext;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return coroutineContext;
        }
    }
}
