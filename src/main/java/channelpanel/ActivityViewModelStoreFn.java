/*
 * Zero-argument function that supplies the ViewModelStore for ChannelListFragment's
 * ChannelPanelViewModel lazy. Each invoke gets it from NavigationUtils for the held fragment.
 */
package channelpanel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.NavigationUtils;

public final class ActivityViewModelStoreFn extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ActivityViewModelStoreFn(Fragment fragment) {
        // Arity 0 marks this as a no-argument Kotlin lambda.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        return NavigationUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }
}
