package lv.lmt.straume.fragment.channelpanel;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

import xd.a_2;

import yd.i_2;

/**
 * Supplier the view model delegate calls for the PlayerActivityViewModel store; it keeps the
 * fragment, not the store.
 */
public final class PlayerViewModelStoreSupplier
extends i_2
implements a_2 {
    public final Fragment $fragment;

    public PlayerViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public Object invoke() {
        return NavigationUtils.viewModelStoreOf(this.$fragment, "requireActivity().viewModelStore");
    }
}
