package app.store;

import app.resource.ResourceHandle;

/**
 * An indexed page store that is also a ResourceHandle; adds nothing.
 */
public interface ClosableStore<T> extends IndexedPageStore<T>, ResourceHandle {

}
