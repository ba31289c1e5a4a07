/*
 * Turns each item click on the grid container screen into a ClickableModel that holds the clicked
 * item and the fragment's title, and hands it to the fragment's postClickEvent. The row and view
 * holders play no part in building the event.
 */
package app.ui;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import lv.lmt.straume.fragment.GridContainerFragment;
import lv.lmt.straume.model.ClickableModel;
import kotlin.jvm.internal.Intrinsics;

public final class GridItemClickListener implements OnItemViewClickedListener {
    public final GridContainerFragment fragment;

    public GridItemClickListener(GridContainerFragment gridContainerFragment) {
        this.fragment = gridContainerFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row row) {
        GridContainerFragment gridContainerFragment = this.fragment;
        int i = GridContainerFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(gridContainerFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(obj, "item");
        // Mask 12 marks the third and fourth constructor arguments as defaulted, so the nulls
        // passed there are replaced by ClickableModel's own defaults.
        gridContainerFragment.postClickEvent(new ClickableModel(obj, gridContainerFragment.title, null, null, 12, null));
    }
}
