/*
 * Holds the content rows for a leanback list. setContentItems records the list in items and hands
 * it to the diff-based update with a ContentDiffCallback, while the inherited two-argument
 * setItems is blocked.
 */
package app.ui2;

import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.PresenterSelector;

import java.util.List;

import lv.lmt.straume.model.ui.ContentUiModel;

public final class ContentListAdapter extends androidx.leanback.widget.ArrayObjectAdapter {
    public List<ContentUiModel> items;

    public ContentListAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    public final void setContentItems(List<ContentUiModel> items) {
        this.items = items;
        // Goes straight to the superclass, because the override below throws.
        super.setItems(items, new ContentDiffCallback());
    }

    @Override
    public void setItems(List items, DiffCallback diffCallback) {
        // Forces callers through setContentItems, which keeps items in step with the rows actually
        // shown.
        throw new IllegalStateException("Developer error! Please use property setter to set items!");
    }
}
