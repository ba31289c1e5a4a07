/*
 * Replaces the search fragment's result items with each list consumed from a OneShot. Null
 * OneShots and null consumed values are skipped.
 */
package app.ui;

import java.util.List;

import androidx.lifecycle.Observer;
import app.ui2.PageItemAdapter;
import app.util2.OneShot;
import lv.lmt.straume.fragment.SearchFragment;

public final class SearchResultsObserver<T> implements Observer {
    public final SearchFragment fragment;

    public SearchResultsObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        if (oneShot != null) {
            Object consume = oneShot.consume();
            if (consume != null) {
                // The adapter is looked up on every delivery, and the consumed value must be a
                // List or the cast throws.
                this.fragment.getResultsAdapter().replaceItems((List) consume);
            }
        }
    }
}
