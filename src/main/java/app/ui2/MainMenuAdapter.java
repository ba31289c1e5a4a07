/*
 * Shows menuItems as fixed-height rows and keeps one of them visually selected. A bind marks the
 * row whose item is the first active one in menuItems, scales it to full size and records its
 * binding in selectedBinding; every other row returns to its starting scale. When a row gains
 * focus, MenuItemFocusListener reports the item to eventHandler and the holder posts a
 * MenuItemSelectRunnable that moves the selection. This makes selectedBinding state shared by
 * binding, focus handling and that runnable.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MainMenuItemBinding;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.MainMenuItem;

public final class MainMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Height given to every row's layout params in onCreateViewHolder.
     */
    public final int itemHeight;
    public List<MainMenuItem> menuItems;
    public final MainMenuListener eventHandler;
    /**
     * Binding of the row shown as selected, or null when there is none; MenuItemSelectRunnable
     * reads and replaces it.
     */
    public MainMenuItemBinding selectedBinding;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MainMenuItem mainMenuItem = this.menuItems.get(position);
        MainMenuViewHolder mHolder = (MainMenuViewHolder) holder;
        Intrinsics.checkNotNullParameter(mainMenuItem, "mainMenuItem");
        MainMenuItemBinding binding = mHolder.binding;
        MainMenuAdapter adapter = this;
        binding.setItem(mainMenuItem);
        binding.executePendingBindings();
        ConstraintLayout root = binding.menuRoot;
        MainMenuItem boundItem = binding.item;
        // Only the first item whose getActive is true counts; if none is active, activeItem stays
        // null and no bound item matches it here.
        Iterator<MainMenuItem> iterator = adapter.menuItems.iterator();

        MainMenuItem activeItem = null;
        while (iterator.hasNext()) {
            MainMenuItem it = iterator.next();
            if (it.getActive()) {
                activeItem = it;
                break;
            }
        }

        if (Intrinsics.areEqual(boundItem, activeItem)) {
            root.setSelected(true);
            AppUtils.animateScale(mHolder, binding.menuFrame, 1.0F);
            adapter.selectedBinding = mHolder.binding;
        } else {
            root.setSelected(false);
            AppUtils.animateScale(mHolder, binding.menuFrame, mHolder.initialScale);
            // A recycled holder may still be the one recorded as selected from an earlier
            // position; clearing it stops a later selection change from shrinking and deselecting
            // a row that now shows another item.
            if (adapter.selectedBinding == mHolder.binding) {
                adapter.selectedBinding = null;
            }
        }

        // Listeners are set anew on each bind so they capture the item now at this position.
        root.setOnClickListener(new MainMenuClickListener(adapter, mainMenuItem, mHolder, root));
        root.setOnFocusChangeListener(new MenuItemFocusListener(root, adapter, mainMenuItem, mHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MainMenuItemBinding binding = (MainMenuItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.menu_item, null, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context))");
        // The binding is inflated without a parent, so width -1 (match parent) and itemHeight are
        // set here explicitly.
        binding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(-1, this.itemHeight));
        return new MainMenuViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.menuItems.size();
    }

    public MainMenuAdapter(MainMenuListener eventHandler, int itemHeight) {
        super();
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        this.eventHandler = eventHandler;
        this.itemHeight = itemHeight;
        this.menuItems = (List) (new ArrayList());
    }

    public final class MainMenuViewHolder extends RecyclerView.ViewHolder {
        public final MainMenuItemBinding binding;
        /**
         * Scale of the frame as inflated, read before any animation; on bind, unselected rows are
         * animated back to it.
         */
        private final float initialScale;

        public MainMenuViewHolder(MainMenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.initialScale = binding.menuFrame.getScaleX();
        }

        public final void animateSelection(View view, MainMenuItem currentMenuItem, MainMenuItemBinding binding) {
            // Stops any animation still running on the focused view before a new selection change
            // is scheduled.
            view.clearAnimation();
            MainMenuItemBinding selected = MainMenuAdapter.this.selectedBinding;
            // Nothing is posted when the focused item is already the selected one; while
            // selectedBinding is null the items always differ, so the runnable is posted.
            if (!Intrinsics.areEqual(selected != null ? selected.item : null, currentMenuItem)) {
                View root = binding.getRoot();
                MainMenuAdapter adapter = MainMenuAdapter.this;
                // Posting runs the selection change on a later pass of the UI message loop rather
                // than inside the focus callback.
                root.post(new MenuItemSelectRunnable(this, adapter, binding, view));
            }

        }
    }
}
