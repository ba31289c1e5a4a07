/*
 * Supplies a ViewModelProvider.Factory on demand. Each invoke asks the owner producer for a
 * fragment and uses that owner's default factory when it offers one; otherwise it falls back to
 * the default factory of the fragment held here.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LanguageViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Function0<Fragment> ownerProducer;
    public final Fragment fragment;

    @Override
    public ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;
        Fragment invoke = ownerProducer.invoke();
        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here,
        // which sends control to the fallback below.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = invoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) invoke : null;
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        } else {
            factory = null;
        }
        // Also reached when the owner's getDefaultViewModelProviderFactory returns null.
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        return factory;
    }

    public LanguageViewModelFactorySupplier(Function0<Fragment> ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }
}
