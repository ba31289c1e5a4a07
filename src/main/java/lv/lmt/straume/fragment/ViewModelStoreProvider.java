/*
 * Zero-argument function that, when invoked, returns a view model store for the held fragment.
 * PlayerControlFragment uses one as the store source for its lazy view model.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return NavigationUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }
}
