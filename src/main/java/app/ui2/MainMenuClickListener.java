/*
 * Click listener for a main menu entry. On a click it tells the adapter's event handler which item
 * was chosen, then has the view holder animate the selection on the item's layout. The constructor
 * takes the adapter, item, holder and layout that a click needs.
 */
package app.ui2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import lv.lmt.straume.model.MainMenuItem;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainMenuAdapter owner;
    public final MainMenuItem menuItem;
    public final MainMenuAdapter.MainMenuViewHolder holder;
    public final ConstraintLayout container;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MainMenuAdapter adapter = owner;
        MainMenuItem mainMenuItem = menuItem;
        MainMenuAdapter.MainMenuViewHolder viewHolder = holder;
        ConstraintLayout layout = container;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(mainMenuItem, "$mainMenuItem");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        Intrinsics.checkNotNullParameter(layout, "$this_apply");
        // The event handler is told before the animation starts, so selection handling does not
        // wait for the animation.
        adapter.eventHandler.onMenuItemSelected(mainMenuItem);
        // The holder's own binding is passed along with the layout and item to drive the selection
        // animation.
        viewHolder.animateSelection(layout, mainMenuItem, viewHolder.binding);
    }

    public MainMenuClickListener(MainMenuAdapter adapter, MainMenuItem mainMenuItem, MainMenuAdapter.MainMenuViewHolder mainMenuViewHolder, ConstraintLayout constraintLayout) {
        this.owner = adapter;
        this.menuItem = mainMenuItem;
        this.holder = mainMenuViewHolder;
        this.container = constraintLayout;
    }
}
