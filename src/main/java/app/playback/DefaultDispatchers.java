/*
 * Supplies coroutine dispatchers through DispatcherProvider. Each dispatcher is looked up once,
 * when the object is constructed, so repeated calls return the same instance, and tests can swap
 * in another provider.
 */
package app.playback;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class DefaultDispatchers implements DispatcherProvider {
    public final MainCoroutineDispatcher ioDispatcher;
    public final CoroutineDispatcher mainDispatcher;
    public final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    public DefaultDispatchers() {
        this.mainDispatcher = Dispatchers.getMain();
        this.ioDispatcher = MainDispatcherLoader.dispatcher;
    }

    @Override
    public CoroutineDispatcher defaultDispatcher() {
        return this.defaultDispatcher;
    }

    @Override
    public CoroutineDispatcher io() {
        return this.ioDispatcher;
    }

    @Override
    public CoroutineDispatcher main() {
        return this.mainDispatcher;
    }
}
