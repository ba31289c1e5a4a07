/*
 * Supplies the view model store for UpNextDialog by passing its fragment and a label string to
 * NavigationUtils.viewModelStoreOf.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

public final class UpNextStoreProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public UpNextStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return NavigationUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }
}
