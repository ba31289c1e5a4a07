/*
 * Resumption state for PlayerActivityViewModel.processContentPlay. invokeSuspend, called by the
 * coroutine library on resume, saves the delivered value in result, flags label and re-enters
 * processContentPlay with null and this object. It returns whatever that call returns, including
 * the suspension marker.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.PlayerActivityViewModel", f = "PlayerActivityViewModel.kt", l = {318, 319, 324}, m = "processContentPlay")
public final class PlayerProcessContentPlayState extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final PlayerActivityViewModel viewModel;

    public PlayerProcessContentPlayState(PlayerActivityViewModel playerActivityViewModel, Continuation<? super PlayerProcessContentPlayState> continuation) {
        super((Continuation) continuation);
        this.viewModel = playerActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits of label; label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return PlayerActivityViewModel.access$processContentPlay(this.viewModel, null, this);
    }
}
