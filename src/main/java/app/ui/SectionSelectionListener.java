/*
 * Plays two roles. As an item-selected listener it updates the main view model's background for
 * the selected item, for the grid container screen in mode 0 and for the search screen otherwise,
 * with a vertical layout when the selected view is a PosterCardView and a horizontal one
 * otherwise. As an ObservableOnSubscribe with a TvSync target it emits one-hour time ranges to
 * sync, then completes. Each role casts the target to its own type, so an instance serves only one
 * of them.
 */
package app.ui;

import android.view.View;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.epg.sync.TvSync;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.fragment.GridContainerFragment;
import lv.lmt.straume.fragment.SearchFragment;
import lv.lmt.straume.view.PosterCardView;
import lv.lmt.straume.viewmodel.MainViewModel;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class SectionSelectionListener implements OnItemViewSelectedListener, io.reactivex.ObservableOnSubscribe {
    public final int mode;
    public final Object target;

    /** The target, as the error consumer (ThrowableLogger) names it. */
    public final Object owner;

    public SectionSelectionListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
        // owner holds the same object as target.
        this.owner = obj;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        TvSync tvSync = (TvSync) this.target;
        String str = TvSync.TAG;
        Intrinsics.checkNotNullParameter(tvSync, "this$0");
        // Both ends are rounded down to the hour and moved 192 hours ahead, and the loop emits
        // ranges of one hour, from the shifted last sync time up to, but not including, the
        // shifted current hour.
        DateTime now = new DateTime().hourOfDay().roundFloorCopy();
        DateTime current = tvSync.getLastSyncDate().hourOfDay().roundFloorCopy().plusHours(192);
        DateTime limit = now.plusHours(192);
        // Example: last sync at 09:40 and now 12:15 give ranges starting at 09:00, 10:00 and 11:00
        // eight days later; if the last sync is not earlier than now, only onComplete is sent.
        while (current.isBefore(org.joda.time.DateTimeUtils.getInstantMillis(limit))) {
            Pair<DateTime, DateTime> range = new Pair<>(current, current.plusHours(1));
            io.reactivex.ObservableEmitter createEmitter = emitter;
            // After disposal the loop keeps going without emitting, and onComplete is still
            // called.
            if (!createEmitter.isDisposed()) {
                createEmitter.onNext(range);
            }
            current = current.plusHours(1);
        }
        emitter.onComplete();
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row row) {
        boolean z;
        boolean z2;
        switch (this.mode) {
            case 0:
                GridContainerFragment gridContainerFragment = (GridContainerFragment) this.target;
                int i = GridContainerFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(gridContainerFragment, "this$0");
                View view = viewHolder != null ? viewHolder.view : null;
                // A null view holder counts as not a poster, so the horizontal layout is used.
                if (view instanceof PosterCardView) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                ((MainViewModel) gridContainerFragment.mainViewModel$delegate.getValue()).updateBackground(obj, z2 ? Section.Layout.VERTICAL : Section.Layout.HORIZONTAL);
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) this.target;
                int i2 = SearchFragment.INDEX_ZERO;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                View view2 = viewHolder != null ? viewHolder.view : null;
                if (view2 instanceof PosterCardView) {
                    z = true;
                } else {
                    z = false;
                }
                ((MainViewModel) searchFragment.mainViewModel.getValue()).updateBackground(obj, z ? Section.Layout.VERTICAL : Section.Layout.HORIZONTAL);
                return;
        }
    }
}
