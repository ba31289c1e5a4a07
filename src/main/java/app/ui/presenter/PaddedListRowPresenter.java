/*
 * List row presenter that sets the grid's top and bottom padding from dimension resources, keeping
 * its left and right padding. applyPadding runs after every row bind and every selection change,
 * each time after the superclass handler, so these values overwrite whatever padding the
 * superclass set. Expansion is ignored and the default list select effect is off.
 */
package app.ui.presenter;

import android.util.TypedValue;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import lv.lmt.straume.R;

public class PaddedListRowPresenter extends ListRowPresenter {
    /**
     * topPadding and bottomPadding hold dimension resource IDs, not pixel sizes; applyPadding
     * resolves them on each call.
     */
    public final int topPadding;
    public final int bottomPadding;

    public PaddedListRowPresenter(final int topPadding, final int bottomPadding) {
        // Zoom factor 0 and no focus dimmer; with no header presenter the row draws no header.
        super(0, false);
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        setHeaderPresenter(null);
    }

    // Bit 1 of any picks the default top padding, bit 2 the default bottom padding.
    public PaddedListRowPresenter(final int topPadding, int bottomPadding, final int any) {
        // For example any = 3 ignores both arguments, and any = 0 keeps both.
        this(
                (any & 1) != 0 ? R.dimen.lb_browse_expanded_selected_row_top_padding : topPadding,
                (any & 2) != 0 ? R.dimen.lb_browse_expanded_row_no_hovercard_bottom_padding : bottomPadding
        );
    }

    public final void applyPadding(ListRowPresenter.ViewHolder viewHolder) {
        // getDimension already returns pixels and applyDimension with COMPLEX_UNIT_PX returns its
        // value unchanged, so the result is the resource's pixel size truncated to int; a resource
        // of 12.7 px gives 12.
        int calculatedTopPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                viewHolder.view
                        .getContext()
                        .getResources()
                        .getDimension(topPadding),
                viewHolder.getGridView()
                        .getContext()
                        .getResources()
                        .getDisplayMetrics()
        );

        int calculatedBottomPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                viewHolder.view
                        .getContext()
                        .getResources()
                        .getDimension(bottomPadding),
                viewHolder.getGridView()
                        .getContext()
                        .getResources()
                        .getDisplayMetrics()
        );

        viewHolder.getGridView().setPadding(
                viewHolder.getGridView().getPaddingLeft(),
                calculatedTopPadding,
                viewHolder.getGridView().getPaddingRight(),
                calculatedBottomPadding
        );
    }

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        return false;
    }

    /**
     * Left empty so a row expanding or collapsing does not run the superclass handling.
     */
    @Override
    public void onRowViewExpanded(RowPresenter.ViewHolder holder, boolean fullWidth) {
    }

    @Override
    public void onBindRowViewHolder(
            RowPresenter.ViewHolder holder,
            Object item
    ) {
        super.onBindRowViewHolder(
                holder,
                item
        );
        if (holder instanceof ListRowPresenter.ViewHolder)
            applyPadding((ListRowPresenter.ViewHolder) holder);
    }

    @Override
    public void onRowViewSelected(
            RowPresenter.ViewHolder holder,
            boolean selected
    ) {
        super.onRowViewSelected(
                holder,
                selected
        );
        if (holder instanceof ListRowPresenter.ViewHolder) {
            applyPadding((ListRowPresenter.ViewHolder) holder);
        }
    }
}
