/*
 * Zero-argument function that supplies the ViewModelProvider.Factory for ChannelListFragment's
 * PlayerActivityViewModel lazy. Each invoke asks FragmentViewModelUtils for a factory for the held
 * fragment.
 */
package channelpanel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.FragmentViewModelUtils;

public final class PlayerViewModelFactoryFn extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public PlayerViewModelFactoryFn(Fragment fragment) {
        // Arity 0 tells the Kotlin runtime that this lambda takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
