/*
 * Continuation that keeps the state of the suspending EPGPanelFragment.getChannelDaysDataPair
 * between suspensions and re-enters that function with itself once the awaited result arrives.
 */
package app.ui;

import lv.lmt.straume.fragment.EPGPanelFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.fragment.EPGPanelFragment", f = "EPGPanelFragment.kt", l = {350, 365}, m = "getChannelDaysDataPair")
public final class ChannelDaysContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final EPGPanelFragment this$0;

    public ChannelDaysContinuation(EPGPanelFragment ePGPanelFragment, kotlin.coroutines.Continuation<? super ChannelDaysContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.this$0 = ePGPanelFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under Kotlin's coroutine convention, the sign bit set on label is how
        // getChannelDaysDataPair tells a resumption through this continuation from a new call,
        // before it clears the bit.
        this.label |= Integer.MIN_VALUE;
        return EPGPanelFragment.getChannelDaysDataPair(this.this$0, 0, this);
    }
}
