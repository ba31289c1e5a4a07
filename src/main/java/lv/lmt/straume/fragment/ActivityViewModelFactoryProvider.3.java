/*
 * Supplies the view-model factory for PageFragment's MainViewModel: a zero-argument function whose
 * invoke passes the held fragment and a fixed label string to
 * FragmentViewModelUtils.getActivityViewModelFactory.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import app.ui.FragmentViewModelUtils;

public final class ActivityViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
