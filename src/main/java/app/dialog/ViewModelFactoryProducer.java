package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryProducer extends yd.i_2 implements xd.a_2 {
    public final xd.a_2 ownerProducer;
    public final Fragment fragment;

    public ViewModelFactoryProducer(xd.a_2 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }

    /**
     * Prefers the owner's default factory and falls back to the fragment's when the owner has none
     * or returns null. With FragmentOwnerProducer, both are the same fragment.
     */
    @Override
    public Object invoke() {
        Object ownerProducerResult = this.ownerProducer.invoke();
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
