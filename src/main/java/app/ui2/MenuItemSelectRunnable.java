/*
 * Moves the menu's visual selection to one row, running after MainMenuViewHolder.animateSelection
 * posts it. The row recorded in selectedBinding is shrunk and deselected; then this row's binding
 * becomes selectedBinding, scales to full size and is marked selected.
 */
package app.ui2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.MainMenuItemBinding;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemSelectRunnable implements Runnable {
    public final MainMenuAdapter.MainMenuViewHolder holder;
    public final MainMenuAdapter adapter;
    public final MainMenuItemBinding binding;
    public final View view;

    @Override
    public final void run() {
        MainMenuAdapter.MainMenuViewHolder holder = this.holder;
        MainMenuAdapter adapter = this.adapter;
        MainMenuItemBinding binding = this.binding;
        View view = this.view;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(view, "$view");
        MainMenuItemBinding selected = adapter.selectedBinding;
        View selectedRoot = null;
        // Shrink the previously selected item and enlarge the new one
        AppUtils.animateScale(holder, selected != null ? selected.menuFrame : null, 0.9F);
        // The old row is read before selectedBinding is overwritten below, since afterwards
        // nothing refers to it anymore and it could not be deselected.
        ViewDataBinding previous = adapter.selectedBinding;
        if (previous != null) {
            selectedRoot = previous.getRoot();
        }
        if (selectedRoot != null) {
            selectedRoot.setSelected(false);
        }
        adapter.selectedBinding = binding;
        AppUtils.animateScale(holder, binding.menuFrame, 1.0F);
        // Example: moving from row A to row B scales A's frame to 0.9 and B's to 1.0, leaving only
        // B selected.
        view.setSelected(true);
    }

    public MenuItemSelectRunnable(MainMenuAdapter.MainMenuViewHolder holder, MainMenuAdapter adapter, MainMenuItemBinding binding, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.binding = binding;
        this.view = view;
    }
}
