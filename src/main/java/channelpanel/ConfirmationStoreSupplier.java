package channelpanel;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

import xd.a_2;

import yd.i_2;

/**
 * Supplies the view model store used to obtain ConfirmationDialogViewModel for the fragment.
 */
public final class ConfirmationStoreSupplier extends i_2 implements a_2 {
    public final Fragment fragment;

    public ConfirmationStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return NavigationUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
    }
}
