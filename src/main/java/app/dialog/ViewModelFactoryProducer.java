/*
 * Picks the view model factory for an owner supplied by another function: the owner's own default
 * factory when it offers one, otherwise the fragment's default factory. TvPackDialog passes
 * FragmentOwnerProducer, which returns the dialog itself, so both paths resolve to that fragment.
 */
package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;
    public final Fragment fragment;

    public ViewModelFactoryProducer(kotlin.jvm.functions.Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Object ownerProducerResult = this.ownerProducer.invoke();
        // An owner that does not implement HasDefaultViewModelProviderFactory falls through to the
        // fragment's factory.
        HasDefaultViewModelProviderFactory factoryOwner = ownerProducerResult instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) ownerProducerResult : null;
        ViewModelProvider.Factory factory = null;
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        }
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        return factory;
    }
}
