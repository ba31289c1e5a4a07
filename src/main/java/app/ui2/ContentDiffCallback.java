/*
 * Tells the leanback list diff how to match rows. Two models are the same item when their ids
 * match, and unchanged when the models are equal, so a new list rebinds only the rows whose data
 * differs.
 */
package app.ui2;

import androidx.leanback.widget.DiffCallback;

import lv.lmt.straume.model.ui.ContentUiModel;
import kotlin.jvm.internal.Intrinsics;

public final class ContentDiffCallback extends DiffCallback<ContentUiModel> {
    @Override
    public boolean areItemsTheSame(ContentUiModel oldItem, ContentUiModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only the id is used here, so a model whose other fields changed keeps its row and goes
        // on to areContentsTheSame.
        return oldItem.getId() == newItem.getId();
    }

    public boolean areContentsTheSame(ContentUiModel oldContent, ContentUiModel newContent) {
        Intrinsics.checkNotNullParameter(oldContent, "oldItem");
        Intrinsics.checkNotNullParameter(newContent, "newItem");
        return Intrinsics.areEqual(oldContent, newContent);
    }
}
