/*
 * Posts item clicks from four screens to the activity view model as one-shot click events, picked
 * by mode: 0 is the calendar, 1 the playlist, 2 search and any other value video details. Each
 * case wraps the clicked item and the fragment's title in a ClickableModel and posts it, inside a
 * OneShot, to clickEvent. The playlist case adds a playlist id, and the search case adds the
 * current query.
 */
package app.ui;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import app.di2.PlaylistRow;
import app.util2.OneShot;
import lv.lmt.straume.common.api.model.content.Playlist;
import lv.lmt.straume.fragment.PlaylistFragment;
import lv.lmt.straume.fragment.SearchFragment;
import lv.lmt.straume.fragment.VideoDetailsFragment;
import lv.lmt.straume.model.ClickableModel;
import kotlin.jvm.internal.Intrinsics;

public final class RowItemClickListener implements BaseOnItemViewClickedListener {
    public final int mode;
    /**
     * Cast inside onItemClicked to the fragment type its mode expects.
     */
    public final Object target;

    public RowItemClickListener(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.target = baseFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Object obj2) {
        switch (this.mode) {
            case 0: {
                CalendarFragment calendarFragment = (CalendarFragment) this.target;
                int i = CalendarFragment.INITIAL_ROW;
                Intrinsics.checkNotNullParameter(calendarFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(obj, "item");
                ClickableModel clickableModel = new ClickableModel(obj, calendarFragment.title, null, null, 12, null);
                // postValue hands the event to the main thread, so observers see it after this
                // call returns.
                calendarFragment.getBaseActivityViewModel().clickEvent.postValue(new OneShot<>(clickableModel));
                return;
            }
            case 1: {
                PlaylistFragment playlistFragment = (PlaylistFragment) this.target;
                int i2 = PlaylistFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(playlistFragment, "this$0");
                Integer num = null;
                // The row takes precedence: a PlaylistRow supplies its playlistId even when the
                // item is a Playlist, and if neither matches, num stays null.
                if (obj2 instanceof PlaylistRow) {
                    num = Integer.valueOf(((PlaylistRow) obj2).playlistId);
                } else if (obj instanceof Playlist) {
                    num = Integer.valueOf(((Playlist) obj).getId());
                }
                Intrinsics.checkNotNullExpressionValue(obj, "item");
                // Mask 8 defaults only the fourth argument, so num is kept.
                ClickableModel clickableModel = new ClickableModel(obj, playlistFragment.title, num, null, 8, null);
                playlistFragment.getBaseActivityViewModel().clickEvent.postValue(new OneShot<>(clickableModel));
                return;
            }
            case 2: {
                SearchFragment searchFragment = (SearchFragment) this.target;
                int i3 = SearchFragment.INDEX_ZERO;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(obj, "item");
                // No mask is used: all four arguments are given, including the query read from the
                // loading controller at the moment of the click.
                ClickableModel clickableModel = new ClickableModel(obj, searchFragment.title, null, searchFragment.getLoadingController().query);
                searchFragment.getBaseActivityViewModel().clickEvent.postValue(new OneShot<>(clickableModel));
                return;
            }
            // Covers every mode other than 0, 1 and 2.
            default: {
                VideoDetailsFragment videoDetailsFragment = (VideoDetailsFragment) this.target;
                int i4 = VideoDetailsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(videoDetailsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(obj, "item");
                ClickableModel clickableModel = new ClickableModel(obj, videoDetailsFragment.title, null, null, 12, null);
                videoDetailsFragment.getBaseActivityViewModel().clickEvent.postValue(new OneShot<>(clickableModel));
                return;
            }
        }
    }
}
