/*
 * Resumption state for SeriesViewModel.getSeriesIdForContent. invokeSuspend stores the delivered
 * value, sets the top bit of label and re-enters the method with 0, null and this object. It
 * returns the method's own return value, which may be the suspension marker.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.SeriesViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.SeriesViewModel", f = "SeriesViewModel.kt", l = {251}, m = "getSeriesIdForContent")
public final class SeriesIdForContentState extends ContinuationImpl {
    public Object result;
    public int label;
    public final SeriesViewModel viewModel;

    public SeriesIdForContentState(SeriesViewModel seriesViewModel, Continuation<? super SeriesIdForContentState> continuation) {
        super((Continuation) continuation);
        this.viewModel = seriesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the step count in the lower bits survives.
        this.label |= Integer.MIN_VALUE;
        return SeriesViewModel.access$getSeriesIdForContent(this.viewModel, 0, null, this);
    }
}
