/*
 * Supplies the ViewModelStore that NavigationUtils.viewModelStoreOf returns for the held fragment,
 * resolved on each invoke. MainMenuFragment pairs it with MainMenuFactorySupplier for its
 * MainViewModel.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import app.ui.NavigationUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MainMenuStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    @Override
    public ViewModelStore invoke() {
        return NavigationUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
    }

    public MainMenuStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
