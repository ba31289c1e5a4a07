/*
 * Fills the main menu from a posted item list and moves the grid selection to the active item. The
 * list is consumed from a OneShot and applied to the MainMenuFragment held by the nav fragment;
 * when that fragment is null the update is dropped. Whether the adapter was empty before this call
 * decides both whether the items are taken and whether the grid takes focus.
 */
package app.ui;

import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import app.databinding.GridLayoutBinding;
import app.ui2.MainMenuAdapter;
import app.util2.OneShot;
import lv.lmt.straume.fragment.MainMenuFragment;
import lv.lmt.straume.fragment.MenuNavFragment;
import lv.lmt.straume.model.MainMenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class MenuListObserver<T> implements Observer {
    public final MenuNavFragment fragment;

    public MenuListObserver(MenuNavFragment menuNavFragment) {
        this.fragment = menuNavFragment;
    }

    @Override
    public void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        if (oneShot != null) {
            Object consume = oneShot.consume();
            if (consume != null) {
                List<MainMenuItem> items = (List<MainMenuItem>) consume;
                MenuNavFragment menuNavFragment = this.fragment;
                MainMenuFragment mainMenuFragment = menuNavFragment.mainMenuFragment;
                if (mainMenuFragment != null) {
                    MainMenuAdapter adapter = mainMenuFragment.getAdapter();
                    Collection collection = adapter.menuItems;
                    boolean z = true;
                    // The items are only filled in while the menu is still empty.
                    boolean z10 = collection == null || collection.isEmpty();
                    // Spacing follows the size of the delivered list even when the adapter keeps
                    // its older items.
                    mainMenuFragment.updateItemSpacing(items.size());
                    if (z10) {
                        MainMenuAdapter adapter2 = mainMenuFragment.getAdapter();
                        Objects.requireNonNull(adapter2);
                        adapter2.menuItems = items;
                        adapter2.notifyDataSetChanged();
                    }
                    GridLayoutBinding gridLayoutBinding = mainMenuFragment.binding;
                    if (gridLayoutBinding != null) {
                        VerticalGridView verticalGridView = gridLayoutBinding.grid;
                        // The active item is searched in the adapter's list, which after the first
                        // fill may differ from the delivered items.
                        List<MainMenuItem> list = mainMenuFragment.getAdapter().menuItems;
                        Iterator<MainMenuItem> it = list.iterator();
                        MainMenuItem mainMenuItem = null;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            MainMenuItem next = it.next();
                            if (next.getActive()) {
                                mainMenuItem = next;
                                break;
                            }
                        }
                        // The first item with getActive true wins; with none, indexOf(list, null)
                        // returns -1 unless the list holds a null element.
                        verticalGridView.setSelectedPosition(CollectionsKt.indexOf(list, mainMenuItem));
                        if (!z10) {
                            z = false;
                        }
                        // Focus is requested only on the call that filled the menu, so later
                        // updates move the selection without taking focus.
                        if (z) {
                            verticalGridView.requestFocus();
                        }
                    } else {
                        // Reached if the menu fragment's binding is unset, after the adapter may
                        // already have been filled.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
    }

}
