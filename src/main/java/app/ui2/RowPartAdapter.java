/*
 * Leanback adapter for a row of mixed items. setRowParts keeps the list in rowParts and hands it
 * to ArrayObjectAdapter.setItems. setItems diffs the new items against the old ones with
 * RowPartDiffCallback and sends only the changes to the presenter. The callback treats all
 * MoreContent items as one item and all menu items as one item. Content entries match by id.
 */
package app.ui2;

import android.annotation.SuppressLint;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;

import java.util.List;

import app.ui.presenter.CardPresenterSelector;

import lv.lmt.straume.model.MoreContent;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.model.ui.MenuItemUiModel;
import lv.lmt.straume.model.ui.RowPart;

import app.rows.ContentRowPart;

import kotlin.jvm.internal.Intrinsics;

public final class RowPartAdapter extends ArrayObjectAdapter {

    /**
     * Remains null until setRowParts is first called.
     */
    public List<? extends RowPart> rowParts;

    public RowPartAdapter(final CardPresenterSelector contentPresenterSelector) {
        super(contentPresenterSelector);
        Intrinsics.checkNotNullParameter(contentPresenterSelector, "contentPresenterSelector");
    }

    public final void setRowParts(final List<? extends RowPart> rowParts) {
        this.rowParts = rowParts;
        // A fresh callback is made on each call; it holds no state, so any instance gives the same
        // diff.
        super.setItems(rowParts, new RowPartDiffCallback());
    }

    public static final class RowPartDiffCallback extends DiffCallback<Object> {

        @Override
        public boolean areItemsTheSame(final Object oldItem,
                                       final Object newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Any two MoreContent items count as the same item, and likewise any two menu items
            // below. Such an entry is therefore moved or kept rather than removed and re-added.
            if (oldItem instanceof MoreContent && newItem instanceof MoreContent) {
                return true;
            }
            if (oldItem instanceof MenuItemUiModel && newItem instanceof MenuItemUiModel) {
                return true;
            }
            // Content models match by id alone, so one with id 7 and a new title is still item 7.
            // It is then checked again in areContentsTheSame.
            if (oldItem instanceof ContentUiModel && newItem instanceof ContentUiModel) {
                return ((ContentUiModel) oldItem).getId() == ((ContentUiModel) newItem).getId();
            }
            if (oldItem instanceof ContentRowPart && newItem instanceof ContentRowPart) {
                return ((ContentRowPart) oldItem).content.getId() == ((ContentRowPart) newItem).content.getId();
            }
            // Pairs of differing kinds, or kinds not listed, never match, so the old item is
            // removed and the new one inserted.
            return false;
        }

        @Override
        @SuppressLint("DiffUtilEquals")
        public boolean areContentsTheSame(final Object oldItem,
                                          final Object newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            if (oldItem instanceof MoreContent && newItem instanceof MoreContent) {
                return true;
            }
            if (oldItem instanceof MenuItemUiModel && newItem instanceof MenuItemUiModel) {
                return true;
            }
            // For every other pair the contents compare with equals, so a content model with
            // changed fields gets rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }

    }

}
