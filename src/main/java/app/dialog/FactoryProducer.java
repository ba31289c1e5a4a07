/*
 * Supplies the ViewModelProvider.Factory for a lazily created view model. Each invoke asks
 * ownerProducer for the current owner and takes that owner's default factory, or else the stored
 * fragment's. TveBannerDialog pairs it with a FragmentProvider, so there the owner and the
 * fallback are the same fragment.
 */
package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 ownerProducer;

    // Prefers the owner's default factory and falls back to the fragment's.
    @NotNull
    @Override
    public final ViewModelProvider.Factory invoke() {
        // The producer is called on every invoke, so the owner is resolved when a factory is
        // needed rather than at construction.
        Object owner = this.ownerProducer.invoke();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        return factory;
    }

    public FactoryProducer(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }
}
