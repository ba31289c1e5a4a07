/*
 * Zero-argument function that, each time it is invoked, asks
 * FragmentViewModelUtils.getActivityViewModelFactory for a ViewModel factory for the held
 * fragment; ClearDataCategoryFragment passes it to createViewModelLazy.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import app.ui.FragmentViewModelUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
