/*
 * Moves the main menu selection to the item whose id matches a posted number and gives the grid
 * focus. The number is consumed from a OneShot; a null value or a null MainMenuFragment drops the
 * update.
 */
package app.ui;

import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.databinding.GridLayoutBinding;
import app.util2.OneShot;
import lv.lmt.straume.fragment.MainMenuFragment;
import lv.lmt.straume.fragment.MenuNavFragment;
import lv.lmt.straume.model.MainMenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class MenuSelectionObserver<T> implements Observer {
    public final MenuNavFragment fragment;

    public MenuSelectionObserver(MenuNavFragment menuNavFragment) {
        this.fragment = menuNavFragment;
    }

    @Override
    public void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        if (oneShot != null) {
            Object consume = oneShot.consume();
            if (consume != null) {
                // The payload is read as any Number and compared by int value, so a Long 7 matches
                // an item id of 7.
                int intValue = ((Number) consume).intValue();
                MenuNavFragment menuNavFragment = this.fragment;
                MainMenuFragment mainMenuFragment = menuNavFragment.mainMenuFragment;
                if (mainMenuFragment != null) {
                    GridLayoutBinding gridLayoutBinding = mainMenuFragment.binding;
                    if (gridLayoutBinding != null) {
                        VerticalGridView verticalGridView = gridLayoutBinding.grid;
                        List<MainMenuItem> list = mainMenuFragment.getAdapter().menuItems;
                        Iterator<MainMenuItem> it = list.iterator();
                        MainMenuItem selectedItem = null;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            MainMenuItem next = it.next();
                            Integer id = next.getId();
                            // Items with a null id never match, and the first match in list order
                            // wins, so duplicate ids select the earliest.
                            if (id != null && id.intValue() == intValue) {
                                selectedItem = next;
                                break;
                            }
                        }
                        // With no match, selectedItem stays null and indexOf(list, null) gives -1
                        // for a list without null elements.
                        verticalGridView.setSelectedPosition(CollectionsKt.indexOf(list, selectedItem));
                        // Focus is requested only when the grid lacks it, so a selection made
                        // while the grid is focused does not request it again.
                        if (!verticalGridView.hasFocus()) {
                            verticalGridView.requestFocus();
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
    }

}
