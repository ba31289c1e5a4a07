package app.viewmodel.coroutines;

import java.util.List;
import lv.lmt.straume.model.ui.PagePart;
import lv.lmt.straume.viewmodel.PlaylistViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler for playlist favorite status update operations.
 *
 * Falls back to previous playlist state if the update fails.
 */
public final class PlaylistFavoriteErrorHandler extends Lambda implements Function1 {
    public final PlaylistViewModel viewModel;
    public final List<PagePart> pageParts;

    /**
     * Handles error when updating playlist favorite status fails
     */
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");

        timber.log.Timber.e("Error while updating playlist favorite status, falling back to the old UI state...");
        // Publishes the pageParts captured at construction. A null throwable fails the check
        // before the log line, and then nothing is published.
        this.viewModel.playlistItems.setValue(this.pageParts);
        return Unit.INSTANCE;
    }

    public PlaylistFavoriteErrorHandler(PlaylistViewModel playlistViewModel, List<? extends PagePart> list) {
        super(1);
        this.viewModel = playlistViewModel;
        this.pageParts = (List<PagePart>) list;
    }
}
