/*
 * One Observer class serves three sources, chosen by kind at construction. Kind 0 forwards a
 * ContentStreamingSource to the owner's streamingSource, kind 1 forwards a ChannelInfoUiModel to
 * channelInfo, and every other kind forwards a String to infoText. Each branch uses postValue, so
 * the observer may be triggered from any thread.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import lv.lmt.straume.common.api.model.content.ContentStreamingSource;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerActivityChannelObserver implements Observer {
    /**
     * Fixed for the observer's lifetime. Any value other than 0 or 1 falls into the String branch,
     * so registering such an observer on a non-String source throws ClassCastException.
     */
    public final int kind;

    public final PlayerActivityViewModel owner;

    public PlayerActivityChannelObserver(PlayerActivityViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0 : {
                PlayerActivityViewModel viewModel = this.owner;
                ContentStreamingSource source = (ContentStreamingSource) value;
                // The value is cast before this owner check, so a wrongly typed value fails first.
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.streamingSource.postValue(source);
                return;
            }
            case 1 : {
                PlayerActivityViewModel viewModel = this.owner;
                ChannelInfoUiModel model = (ChannelInfoUiModel) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.channelInfo.postValue(model);
                return;
            }
            default : {
                PlayerActivityViewModel viewModel = this.owner;
                String text = (String) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.infoText.postValue(text);
                return;
            }
        }
    }
}
