/*
 * Zero-argument function that gives the confirmation dialog's view-model lazy its factory, taken
 * from FragmentViewModelUtils for the held fragment; it runs only when that lazy is first read.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import app.ui.FragmentViewModelUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConfirmationDialogFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ConfirmationDialogFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(
                fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
