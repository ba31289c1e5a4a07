/*
 * Resumption state for TechInfoDetailsViewModel.getNetworkLatency. invokeSuspend records the
 * resumed value in result, sets the top bit of label and re-enters getNetworkLatency with this
 * object. The method's return value, a result or the suspension marker, is returned unchanged.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.TechInfoDetailsViewModel", f = "TechInfoDetailsViewModel.kt", l = {193}, m = "getNetworkLatency")
public final class TechNetworkLatencyState extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final TechInfoDetailsViewModel viewModel;

    public TechNetworkLatencyState(TechInfoDetailsViewModel techInfoDetailsViewModel, Continuation<? super TechNetworkLatencyState> continuation) {
        super((Continuation) continuation);
        this.viewModel = techInfoDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; label 0 becomes -2147483648 and the low bits stay zero.
        this.label |= Integer.MIN_VALUE;
        return TechInfoDetailsViewModel.access$getNetworkLatency(this.viewModel, this);
    }
}
