/*
 * Resumption state for SeriesViewModel.getSeries. When the coroutine resumes, invokeSuspend keeps
 * the delivered value in result, sets the sign bit of label and calls getSeries again with 0 and
 * this object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.SeriesViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.SeriesViewModel", f = "SeriesViewModel.kt", l = {236}, m = "getSeries")
public final class SeriesGetSeriesState extends ContinuationImpl {
    public Object result;
    public int label;
    public final SeriesViewModel viewModel;

    public SeriesGetSeriesState(SeriesViewModel seriesViewModel, Continuation<? super SeriesGetSeriesState> continuation) {
        super((Continuation) continuation);
        this.viewModel = seriesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE leaves the low bits intact; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return SeriesViewModel.access$getSeries(this.viewModel, 0, this);
    }
}
