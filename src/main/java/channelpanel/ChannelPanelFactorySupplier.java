/*
 * Zero-argument function that EditChannelListFragment passes to createViewModelLazy as the factory
 * source for ChannelPanelViewModel; each invoke returns
 * FragmentViewModelUtils.getActivityViewModelFactory for the held fragment.
 */
package channelpanel;

import androidx.fragment.app.Fragment;

import app.ui.FragmentViewModelUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChannelPanelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ChannelPanelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
