/*
 * Maps a NextContent to a OneShot that wraps it, with a side effect that depends on whether it
 * carries content. If it does, the player state is updated and that content is played with the
 * NextContent's playlist id and autoplay flag. If not, the channel content manager is refreshed
 * when there is one.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import timber.log.Timber;
import app.util2.OneShot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.contentmanager.ChannelContentManager;

public final class PlayerNextContentFunction extends Lambda implements Function1 {
    public final PlayerActivityViewModel viewModel;

    public PlayerNextContentFunction(PlayerActivityViewModel playerActivityViewModel) {
        super(1);
        this.viewModel = playerActivityViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        // A wrongly typed argument throws ClassCastException here, and a null one fails at
        // getContent with NullPointerException.
        NextContent nextContent = (NextContent) obj;
        Content content = nextContent.getContent();
        if (content != null) {
            PlayerActivityViewModel playerActivityViewModel = this.viewModel;
            Timber.d("Got next content! " + content);
            // updatePlayerState is called before playContent starts the new item.
            playerActivityViewModel.updatePlayerState();
            playerActivityViewModel.playContent(content.getId(), content.getType(), nextContent.getPlaylistId(), nextContent.getShouldPlayAutomatically());
        } else {
            ChannelContentManager contentManager = this.viewModel.getChannelContentManager();
            // With no content and no manager, nothing happens beyond wrapping the value.
            if (contentManager != null) {
                contentManager.refresh();
            }
        }
        // Both branches wrap the same NextContent, so observers get an event even when there was
        // nothing to play.
        return new OneShot<>(nextContent);
    }
}
