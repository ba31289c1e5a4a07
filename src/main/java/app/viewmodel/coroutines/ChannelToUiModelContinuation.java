/*
 * Carries the paused state of ChannelPanelViewModel.tvChanelToUIModel: the saved* fields keep
 * inputs, an item list, the current item, a flag and an index across a suspension. When the
 * awaited work finishes, invokeSuspend stores its result and re-enters the function with this
 * object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.ChannelPanelViewModel", f = "ChannelPanelViewModel.kt", l = 232, m = "tvChanelToUIModel")
public final class ChannelToUiModelContinuation extends ContinuationImpl {
    public Object savedState;
    public Object savedInput;
    public Object savedItems;
    public Object savedItem;
    public Object savedValue;
    public Object savedOutput;
    public boolean savedFlag;
    public int savedIndex;
    public Object result;
    public int resultMask;
    public final ChannelPanelViewModel viewModel;

    public ChannelToUiModelContinuation(ChannelPanelViewModel channelPanelViewModel, Continuation<? super ChannelToUiModelContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = channelPanelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // resultMask does the job a label field does in similar classes; its sign bit marks the
        // call as a resumption rather than a fresh start.
        this.resultMask |= Integer.MIN_VALUE;
        return ChannelPanelViewModel.tvChanelToUIModel(this.viewModel, null, this);
    }
}
