/*
 * Handles each consumed action id against the search fragment's rows. Row 0 is looked up as a
 * SearchRowView, which supplies the search term, keyboard hiding and field focus. For
 * IME_ACTION_SEARCH, an InstantSearchJob is launched in the SearchViewModel's scope with the view
 * model's search context. The grid's laid-out children are then scanned for the first ListRowView
 * to take focus, falling back to the search field.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import app.viewmodel.coroutines.InstantSearchJob;
import app.util2.OneShot;
import lv.lmt.straume.fragment.SearchFragment;
import lv.lmt.straume.view.SearchRowView;
import lv.lmt.straume.viewmodel.SearchViewModel;

/**
 * Handles a one-shot action id from the search screen. The search action also starts a search;
 * every action hides the keyboard and moves focus.
 */
public final class SearchActionObserver<T> implements Observer {
    public final SearchFragment fragment;

    @Override
    public void onChanged(Object obj) {
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object data = event.consume();
            if (data != null) {
                int actionId = ((Number) data).intValue();
                SearchFragment fragment = this.fragment;
                View searchListRowView = null;
                RowsSupportFragment rowsSupportFragment = fragment.rowsFragment;
                // Row 0 is expected to hold the search row. When its view is not a SearchRowView,
                // searchRowView stays null, and the term, keyboard and field-focus steps are
                // skipped.
                Presenter.ViewHolder rowViewHolder = rowsSupportFragment.getRowViewHolder(0);
                // The instanceof test also fails on null, leaving rowViewHolder null in that case.
                if (!(rowViewHolder instanceof Presenter.ViewHolder)) {
                    rowViewHolder = null;
                }
                View rowView = rowViewHolder != null ? rowViewHolder.view : null;
                SearchRowView searchRowView = null;
                if (rowView instanceof SearchRowView) {
                    searchRowView = (SearchRowView) rowView;
                }
                // The search action starts a search for the entered term
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchViewModel viewModel = fragment.getSearchViewModel();
                    Context requireContext = fragment.requireContext();
                    String searchTerm;
                    // A missing search row or a null term becomes the empty string, so the search
                    // job still launches.
                    if (searchRowView == null || (searchTerm = searchRowView.getSearchTerm()) == null) {
                        searchTerm = "";
                    }
                    // The term and a required Context are captured now. The job runs in the view
                    // model's scope, so it is tied to the view model rather than to this observer.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getSearchContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new InstantSearchJob(viewModel, requireContext, searchTerm, null));
                }
                if (searchRowView != null) {
                    searchRowView.hideSoftInput();
                }
                RowsSupportFragment rowsSupportFragment2 = fragment.rowsFragment;
                ViewGroup verticalGridView = rowsSupportFragment2.getVerticalGridView();
                // Focus the first result row, else the search field
                int index = 0;
                // Only laid-out child views are scanned, not adapter positions. Each child is
                // mapped back to its row through its layout position, and the first whose row view
                // is a ListRowView wins. Example: with children [search row, list row], the scan
                // stops at index 1.
                while (true) {
                    if (!(index < verticalGridView.getChildCount())) {
                        break;
                    }
                    int nextIndex = index + 1;
                    View childAt = verticalGridView.getChildAt(index);
                    if (childAt != null) {
                        RowsSupportFragment rowsSupportFragment3 = fragment.rowsFragment;
                        if (rowsSupportFragment3.getRowViewHolder(rowsSupportFragment3.getVerticalGridView().getChildLayoutPosition(childAt)).view instanceof ListRowView) {
                            searchListRowView = childAt;
                            break;
                        }
                    } else {
                        // A null child stops the scan with IndexOutOfBoundsException. Within the
                        // loop bound, getChildAt returns a view.
                        throw new IndexOutOfBoundsException();
                    }
                    index = nextIndex;
                }
                // With no result row and no search row, the action ends without moving focus.
                if (searchListRowView != null) {
                    searchListRowView.requestFocus();
                    return;
                } else if (searchRowView != null) {
                    searchRowView.focusSearchEditText();
                    return;
                } else {
                    return;
                }
            }
        }
    }

    public SearchActionObserver(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
