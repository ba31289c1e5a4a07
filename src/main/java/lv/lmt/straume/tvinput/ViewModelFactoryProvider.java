/*
 * Supplies the ViewModelProvider.Factory for the lazily created view model. It asks the owner from
 * ownerProducer for its default factory and, if there is none, uses the fragment's own. The view
 * model lazy calls it when the view model is first requested.
 */
package lv.lmt.straume.tvinput;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;
    public final Fragment fragment;

    public ViewModelFactoryProvider(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        HasDefaultViewModelProviderFactory defaultFactoryOwner;
        // The owner is produced anew on each invoke; with FragmentProvider it is the fragment
        // itself.
        Object owner = this.ownerProducer.invoke();
        ViewModelProvider.Factory factory = null;
        // An owner that does not implement HasDefaultViewModelProviderFactory is treated as
        // offering no factory.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            defaultFactoryOwner = null;
        }
        if (defaultFactoryOwner != null) {
            factory = defaultFactoryOwner.getDefaultViewModelProviderFactory();
        }
        // Fall back to the fragment's own factory when the owner offers none
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }
}
