/*
 * Page store that can also report a page index for a given page size.
 */
package app.store;

public interface IndexedPageStore<T> extends PageStore<T> {

    int getPageIndex(int pagesSize);

}
