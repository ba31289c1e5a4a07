/*
 * Zero-argument Kotlin lambda that returns NavigationUtils.viewModelStoreOf for the held fragment.
 * ChannelPanelFragment uses it as the store for its PlayerActivityViewModel lazy.
 */
package lv.lmt.straume.fragment.channelpanel;

import androidx.fragment.app.Fragment;

import app.ui.NavigationUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PlayerViewModelStoreSupplier
extends Lambda
implements Function0 {
    public final Fragment fragment;

    public PlayerViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return NavigationUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }
}
