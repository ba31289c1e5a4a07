/*
 * Store source for the ConfirmationDialogViewModel lazy in EditChannelListFragment; each invoke
 * returns NavigationUtils.viewModelStoreOf for the held fragment.
 */
package channelpanel;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConfirmationStoreSupplier extends Lambda implements Function0 {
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
