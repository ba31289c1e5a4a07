/*
 * Paused state of SearchViewModel.performSearch: savedState and savedQuery carry values across a
 * suspension and label notes where the search stopped, so invokeSuspend can re-enter performSearch
 * with this object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.SearchViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.SearchViewModel", f = "SearchViewModel.kt", l = 89, m = "performSearch")
public final class SearchContinuation extends ContinuationImpl {
    public Object savedState;
    public Object savedQuery;
    public int label;
    public final SearchViewModel viewModel;

    public SearchContinuation(SearchViewModel $outer, Continuation<? super SearchContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedQuery = result;
        // Setting the sign bit marks the call as a resumption, so performSearch continues from
        // label.
        this.label |= Integer.MIN_VALUE;
        return SearchViewModel.performSearch(this.viewModel, null, null, this);
    }
}
