/*
 * Supplies the factory that FragmentViewModelUtils.getActivityViewModelFactory returns for the
 * held fragment, resolved on each invoke. MainMenuFragment pairs it with ProfileStoreSupplier when
 * it creates its ProfileViewModel.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.FragmentViewModelUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProfileFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    @Override
    public ViewModelProvider.Factory invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public ProfileFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
