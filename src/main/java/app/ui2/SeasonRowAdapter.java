/*
 * Leanback adapter for season rows. The items can be set only through setSeasonRows, which stores
 * the list and diffs it against the displayed items with SeasonRowDiffCallback. That callback
 * defers both checks to the SeasonRowPart's own isSame and areContentsSame.
 */
package app.ui2;

import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.PresenterSelector;

import java.util.List;

import lv.lmt.straume.model.ui.SeasonRowPart;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonRowAdapter extends androidx.leanback.widget.ArrayObjectAdapter {

    /**
     * Starts as an empty list, so reading it before the first setSeasonRows call never gives null.
     */
    public List<? extends SeasonRowPart> seasonRows = EmptyList.INSTANCE;

    public SeasonRowAdapter(final PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    @Override
    public void setItems(final List items,
                         final DiffCallback diffUtilCallback) {
        // Every outside call to setItems fails, which keeps seasonRows and the displayed items
        // from getting out of step.
        throw new IllegalStateException("Developer error! Please use property setter to set items!");
    }

    public final void setSeasonRows(final List<? extends SeasonRowPart> seasonRows) {
        this.seasonRows = seasonRows;
        // super.setItems bypasses the throwing override above, so this is the only path that sets
        // items.
        super.setItems(seasonRows, new SeasonRowDiffCallback());
    }

    public static final class SeasonRowDiffCallback extends DiffCallback<SeasonRowPart> {

        @Override
        public boolean areItemsTheSame(final SeasonRowPart oldItem,
                                       final SeasonRowPart newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.isSame(newItem);
        }

        @Override
        public boolean areContentsTheSame(final SeasonRowPart oldItem,
                                          final SeasonRowPart newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.areContentsSame(newItem);
        }

    }

}
