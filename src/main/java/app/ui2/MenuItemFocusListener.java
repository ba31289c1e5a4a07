/*
 * Reacts when a menu row gains focus: it tells the adapter's eventHandler which item is focused
 * and then asks the row's holder to move the visual selection to that row.
 */
package app.ui2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import lv.lmt.straume.model.MainMenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemFocusListener implements View.OnFocusChangeListener {
    public final ConstraintLayout root;
    public final MainMenuAdapter adapter;
    public final MainMenuItem menuItem;
    public final MainMenuAdapter.MainMenuViewHolder holder;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ConstraintLayout root = this.root;
        MainMenuAdapter adapter = this.adapter;
        MainMenuItem menuItem = this.menuItem;
        MainMenuAdapter.MainMenuViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(root, "$this_apply");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "$mainMenuItem");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // Losing focus does nothing here, because the next focused row moves the selection; the
        // view check ignores focus events from any view other than the row this listener was set
        // on.
        if (hasFocus && Intrinsics.areEqual(view, root)) {
            adapter.eventHandler.onMenuItemFocused(menuItem);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder.animateSelection(view, menuItem, holder.binding);
        }

    }

    public MenuItemFocusListener(ConstraintLayout root, MainMenuAdapter adapter, MainMenuItem menuItem, MainMenuAdapter.MainMenuViewHolder holder) {
        this.root = root;
        this.adapter = adapter;
        this.menuItem = menuItem;
        this.holder = holder;
    }
}
