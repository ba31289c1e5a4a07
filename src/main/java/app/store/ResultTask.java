/*
 * Callable whose call drops the throws clause, so callers need not catch Exception.
 */
package app.store;

import java.util.concurrent.Callable;

public interface ResultTask<T> extends Callable<T> {

    @Override
    T call();

}
