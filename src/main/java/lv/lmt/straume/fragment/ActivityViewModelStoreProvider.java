/*
 * Zero-argument function whose invoke returns NavigationUtils.viewModelStoreOf for the held
 * fragment; ClearDataCategoryFragment pairs it with ActivityViewModelFactoryProvider when it
 * builds its ProfileViewModel lazy.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return NavigationUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
