package app.dialog;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

import xd.Function0;

import yd.Lambda;

/**
 * Returns the hosting activity's ViewModelStore, so view models outlive this fragment.
 */
public final class ConfirmationStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ConfirmationStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return NavigationUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
    }
}
