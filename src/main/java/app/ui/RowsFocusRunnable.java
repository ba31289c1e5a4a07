/*
 * Runnable that selects rows in the player control fragment's mainRowsFragment. It first selects
 * the row and item given by the focus model, then calls selectRow again with row 0 and item 0.
 */
package app.ui;

import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.fragment.PlayerControlFragment;
import lv.lmt.straume.model.ui.RecommendedContentInitialFocusUiModel;

public final class RowsFocusRunnable implements Runnable {
    public final PlayerControlFragment fragment;
    public final RecommendedContentInitialFocusUiModel focusModel;

    @Override
    public final void run() {
        ViewBindingsKt.selectRow(this.fragment.mainRowsFragment, this.focusModel.getFocusRowIndex(), this.focusModel.getFocusItemIndex());
        ViewBindingsKt.selectRow(this.fragment.mainRowsFragment, 0, 0);
    }

    public RowsFocusRunnable(PlayerControlFragment fragment, RecommendedContentInitialFocusUiModel focusModel) {
        this.fragment = fragment;
        this.focusModel = focusModel;
    }
}
