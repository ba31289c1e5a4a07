/*
 * Zero-argument Kotlin lambda that returns FragmentViewModelUtils.getActivityViewModelFactory for
 * the held fragment. ChannelPanelFragment passes it to createViewModelLazy as the factory for
 * PlayerActivityViewModel.
 */
package lv.lmt.straume.fragment.channelpanel;

import androidx.fragment.app.Fragment;

import app.ui.FragmentViewModelUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PlayerViewModelFactorySupplier
extends Lambda
implements Function0 {
    public final Fragment fragment;

    public PlayerViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentViewModelUtils.getActivityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
