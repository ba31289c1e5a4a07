/*
 * Zero-argument function that supplies the ViewModelStore for ConfirmationDialogFragment's
 * BaseActivityViewModel lazy, as returned by NavigationUtils.viewModelStoreOf for the held
 * fragment.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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
