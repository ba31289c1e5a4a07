/*
 * Holds the paused state of RecordsCategoryViewModel.getChannelList between resumptions:
 * savedState and savedResponse keep values across a suspension, and label records where the
 * function stopped. Each resume re-enters getChannelList with this same object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.RecordsCategoryViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.RecordsCategoryViewModel", f = "RecordsCategoryViewModel.kt", l = 146, m = "getChannelList")
public final class ChannelListContinuation extends ContinuationImpl {
    public Object savedState;
    /**
     * Receives the value the awaited call produced when the coroutine resumes.
     */
    public Object savedResponse;
    public int label;
    public final RecordsCategoryViewModel viewModel;

    public ChannelListContinuation(RecordsCategoryViewModel $outer, Continuation<? super ChannelListContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = $outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResponse = obj;
        // Setting the sign bit marks the call as a resumption, so getChannelList continues from
        // label using this object.
        this.label |= Integer.MIN_VALUE;
        return RecordsCategoryViewModel.getChannelList(this.viewModel, this);
    }
}
