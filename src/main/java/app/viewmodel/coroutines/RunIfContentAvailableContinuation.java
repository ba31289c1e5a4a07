/*
 * Paused state of PlayerActivityViewModel.runIfContentAvailable, whose metadata lists two
 * suspension points: savedContent, savedState, savedInput and the int savedCount carry values
 * across them, and label records which one the function stopped at.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.PlayerActivityViewModel", f = "PlayerActivityViewModel.kt", l = {301, 303}, m = "runIfContentAvailable")
public final class RunIfContentAvailableContinuation extends ContinuationImpl {
    public Object savedContent;
    public Object savedState;
    public int savedCount;
    public Object savedInput;
    public int label;
    public final PlayerActivityViewModel viewModel;

    public RunIfContentAvailableContinuation(PlayerActivityViewModel $outer, Continuation<? super RunIfContentAvailableContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedInput = result;
        // With the sign bit set, runIfContentAvailable treats the call as a resumption and takes
        // its state from this object rather than from the null and 0 arguments.
        this.label |= Integer.MIN_VALUE;
        return PlayerActivityViewModel.runIfContentAvailable(this.viewModel, null, 0, null, null, this);
    }
}
