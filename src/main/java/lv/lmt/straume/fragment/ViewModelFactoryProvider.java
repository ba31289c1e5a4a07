/*
 * Zero-argument function that, when invoked, returns a view model factory for the held fragment
 * from FragmentViewModelUtils. PlayerControlFragment passes one as the factory source for its lazy
 * view model.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import app.ui.FragmentViewModelUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(this.fragment,
                "requireActivity().defaultViewModelProviderFactory");
    }
}
