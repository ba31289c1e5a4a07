/*
 * Observer keyed by kind. Kinds 0 to 2 copy a ProgressInfo, NextContent or OneShot into the
 * owner's progressInfo, pendingNextContent or playerEvent. Any other kind passes a
 * MediatorLiveData owner and a OneShot value to PlayerControlView.forwardEvent. The owner is typed
 * Object so that one class serves both owner types.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import app.util2.OneShot;
import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.model.ProgressInfo;
import lv.lmt.straume.view.PlayerControlView;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerActivityObserver implements Observer {
    public final int kind;

    public final Object owner;

    public PlayerActivityObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // Kinds 0 to 2 cast owner to PlayerActivityViewModel. Any other kind casts it to
        // MediatorLiveData, so a mismatched owner and kind throws ClassCastException.
        switch (this.kind) {
            case 0 : {
                PlayerActivityViewModel viewModel = (PlayerActivityViewModel) this.owner;
                ProgressInfo progressInfo = (ProgressInfo) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // postValue can be called from a background thread; if several posts land before
                // the main thread runs, observers see only the last.
                viewModel.progressInfo.postValue(progressInfo);
                return;
            }
            case 1 : {
                PlayerActivityViewModel viewModel = (PlayerActivityViewModel) this.owner;
                NextContent nextContent = (NextContent) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.pendingNextContent.postValue(nextContent);
                return;
            }
            case 2 : {
                PlayerActivityViewModel viewModel = (PlayerActivityViewModel) this.owner;
                OneShot event = (OneShot) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.playerEvent.postValue(event);
                return;
            }
            default :
                // This branch makes no owner null check; forwardEvent gets the cast owner and
                // value directly.
                PlayerControlView.forwardEvent((androidx.lifecycle.MediatorLiveData) this.owner, (OneShot) value);
                return;
        }
    }
}
