/*
 * Paused state of TechInfoDetailsViewModel.loadIpAddress: savedState and savedResponse keep values
 * across a suspension, label records the resume point, and invokeSuspend re-enters loadIpAddress
 * with this object once the awaited call completes.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.TechInfoDetailsViewModel", f = "TechInfoDetailsViewModel.kt", l = 168, m = "loadIpAddress")
public final class IpAddressContinuation extends ContinuationImpl {
    public Object savedState;
    public Object savedResponse;
    public final TechInfoDetailsViewModel viewModel;
    public int label;

    public IpAddressContinuation(TechInfoDetailsViewModel techInfoDetailsViewModel, Continuation<? super IpAddressContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = techInfoDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResponse = obj;
        // Setting the sign bit tells loadIpAddress this is a resumption, so it reads its state
        // from this object.
        this.label |= Integer.MIN_VALUE;
        return TechInfoDetailsViewModel.loadIpAddress(this.viewModel, this);
    }
}
