/*
 * Supplies the ViewModelStore of whatever fragment the owner producer returns. The owner is looked
 * up again on each invoke, so view models requested through this supplier live in that owner's
 * store.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LanguageViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0<Fragment> ownerProducer;

    @Override
    public ViewModelStore invoke() {
        return ownerProducer.invoke().getViewModelStore();
    }

    public LanguageViewModelStoreSupplier(Function0<Fragment> ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
