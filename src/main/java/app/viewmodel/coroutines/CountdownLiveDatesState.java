/*
 * Resumption state for CountdownViewModel.updateLiveDates. When the suspended call completes, the
 * coroutine library calls invokeSuspend. It records the delivered value in result, marks label and
 * re-enters updateLiveDates with this same object as its continuation.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.CountdownViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.CountdownViewModel", f = "CountdownViewModel.kt", l = {229}, m = "updateLiveDates")
public final class CountdownLiveDatesState extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final CountdownViewModel viewModel;

    public CountdownLiveDatesState(CountdownViewModel countdownViewModel, Continuation<? super CountdownLiveDatesState> continuation) {
        super((Continuation) continuation);
        this.viewModel = countdownViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a label of 1
        // becomes 0x80000001 and the step number stays readable beside the flag.
        this.label |= Integer.MIN_VALUE;
        // Whatever updateLiveDates returns goes back to the coroutine machinery: either a final
        // value or the suspension marker if it suspends again.
        return CountdownViewModel.access$updateLiveDates(this.viewModel, 0, this);
    }
}
