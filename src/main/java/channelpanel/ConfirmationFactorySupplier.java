package channelpanel;

import androidx.fragment.app.Fragment;

import app.ui.FragmentViewModelUtils;

import xd.a_2;

import yd.i_2;

/**
 * Supplies the view model factory used to create ConfirmationDialogViewModel for the fragment.
 */
public final class ConfirmationFactorySupplier extends i_2 implements a_2 {
    public final Fragment fragment;

    public ConfirmationFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
