package lv.lmt.straume.fragment.channelpanel;

import androidx.fragment.app.Fragment;

import app.ui.FragmentViewModelUtils;

import xd.a_2;

import yd.i_2;

/**
 * Supplier the view model delegate calls for the PlayerActivityViewModel factory; it keeps the
 * fragment, not the factory.
 */
public final class PlayerViewModelFactorySupplier
extends i_2
implements a_2 {
    public final Fragment $fragment;

    public PlayerViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(this.$fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
