/*
 * Resumption state for SeriesViewModel.shouldResetProgress. It carries an int, a long and an
 * object slot alongside label and result. invokeSuspend stores the resumed value, sets label's
 * sign bit and calls shouldResetProgress again with 0 and this object as continuation.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.SeriesViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.SeriesViewModel", f = "SeriesViewModel.kt", l = {191, 195, 196}, m = "shouldResetProgress")
public final class SeriesResetProgressState extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public Object L$0;
    public int label;
    public Object result;
    public final SeriesViewModel viewModel;

    public SeriesResetProgressState(SeriesViewModel seriesViewModel, Continuation<? super SeriesResetProgressState> continuation) {
        super((Continuation) continuation);
        this.viewModel = seriesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low bits; label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return SeriesViewModel.access$shouldResetProgress(this.viewModel, 0, this);
    }
}
