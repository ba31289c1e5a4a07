/*
 * PageStore that redeclares take with the same signature and adds nothing.
 */
package app.store;

public interface PageSource<T> extends PageStore<T> {

    @Override
    T take();

}
