/*
 * Resumption state for CountdownViewModel.getRecommendedSectionUiModel. invokeSuspend stores the
 * value the coroutine was resumed with and sets the sign bit of label. It then calls the method
 * again through its access$ bridge, passing this object so the call carries on from its saved
 * label.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.CountdownViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.CountdownViewModel", f = "CountdownViewModel.kt", l = {293}, m = "getRecommendedSectionUiModel")
public final class CountdownRecommendedSectionState extends ContinuationImpl {
    public Object result;
    public int label;
    public final CountdownViewModel viewModel;

    public CountdownRecommendedSectionState(CountdownViewModel countdownViewModel, Continuation<? super CountdownRecommendedSectionState> continuation) {
        super((Continuation) continuation);
        this.viewModel = countdownViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The delivered value is put on this object before re-entry, so it is there when the
        // method runs.
        this.result = obj;
        // Only the sign of label changes; a label of 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return CountdownViewModel.access$getRecommendedSectionUiModel(this.viewModel, 0, this);
    }
}
