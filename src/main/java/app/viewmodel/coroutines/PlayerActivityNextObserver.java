/*
 * Observer shared by three PlayerActivityViewModel sources and selected by kind. Kind 0 reposts a
 * OneShot to controlsEvent, kind 1 reposts a NextContent to nextContent, and any other kind
 * reposts a String to hintText. Every branch uses postValue, so delivery happens later on the main
 * thread.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import app.util2.OneShot;
import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerActivityNextObserver implements Observer {
    /**
     * Set once in the constructor and must match the type the observed source emits, or the cast
     * in the chosen branch throws ClassCastException.
     */
    public final int kind;

    public final PlayerActivityViewModel owner;

    public PlayerActivityNextObserver(PlayerActivityViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0 : {
                PlayerActivityViewModel viewModel = this.owner;
                OneShot event = (OneShot) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The OneShot object itself is reposted, not its contents.
                viewModel.controlsEvent.postValue(event);
                return;
            }
            case 1 : {
                PlayerActivityViewModel viewModel = this.owner;
                NextContent nextContent = (NextContent) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.nextContent.postValue(nextContent);
                return;
            }
            default : {
                PlayerActivityViewModel viewModel = this.owner;
                String text = (String) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.hintText.postValue(text);
                return;
            }
        }
    }
}
