package app.store;

import io.reactivex.disposables.Disposable;

/**
 * An indexed page store that is also a Disposable; adds nothing.
 */
public interface ClosableStore<T> extends IndexedPageStore<T>, Disposable {

}
