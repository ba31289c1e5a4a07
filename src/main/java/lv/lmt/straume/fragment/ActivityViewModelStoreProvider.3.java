/*
 * Supplies the view-model store for PageFragment's MainViewModel: a zero-argument function whose
 * invoke passes the held fragment and a fixed label string to NavigationUtils.viewModelStoreOf.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

public final class ActivityViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return NavigationUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }
}
