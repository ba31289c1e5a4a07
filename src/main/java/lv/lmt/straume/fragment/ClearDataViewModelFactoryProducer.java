/*
 * Chooses the ViewModel factory for ClearDataCategoryFragment's lazy ClearDataViewModel by calling
 * the owner producer on each invoke. If the owner implements HasDefaultViewModelProviderFactory
 * and returns a non-null factory, that factory is used. Otherwise the held fragment's own default
 * factory is returned.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearDataViewModelFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 producer;

    @Override
    public Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        ViewModelProvider.Factory factory;
        // The producer is called again on every invoke; the owner is not cached here.
        Object invoke = producer.invoke();
        if (invoke instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) invoke;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        } else {
            factory = null;
        }
        // Covers both an owner that lacks the interface and one whose default factory is null.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException if even the fragment's default factory is null.
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }

    public ClearDataViewModelFactoryProducer(Function0 function0, Fragment fragment3) {
        super(0);
        this.producer = function0;
        this.fragment = fragment3;
    }
}
