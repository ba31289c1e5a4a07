/*
 * Keeps the paused state of VerticalGridViewModel.loadPage: savedState and savedPage carry values
 * across a suspension and label marks where loadPage stopped.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.VerticalGridViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.VerticalGridViewModel", f = "VerticalGridViewModel.kt", l = 114, m = "loadPage")
public final class GridPageContinuation extends ContinuationImpl {
    public Object savedState;
    public Object savedPage;
    public int label;
    public final VerticalGridViewModel viewModel;

    public GridPageContinuation(VerticalGridViewModel $outer, Continuation<? super GridPageContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = $outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedPage = obj;
        // The sign bit flags a resumption, so loadPage continues from the stored label with this
        // object instead of starting anew.
        this.label |= Integer.MIN_VALUE;
        return VerticalGridViewModel.loadPage(this.viewModel, 0, this);
    }
}
