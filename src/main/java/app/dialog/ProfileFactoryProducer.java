/*
 * Supplies the view model factory for ChooseImageDialog by passing its fragment and a label string
 * to FragmentViewModelUtils.getActivityViewModelFactory.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import app.ui.FragmentViewModelUtils;

public final class ProfileFactoryProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public ProfileFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
