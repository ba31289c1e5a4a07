/*
 * Returns the ViewModelStore of whatever owner the producer yields, calling the producer afresh on
 * each invoke. Because of the cast, the producer must return a ViewModelStoreOwner, or invoke
 * throws ClassCastException.
 */
package lv.lmt.straume.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class WrapperViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public WrapperViewModelStoreProvider(kotlin.jvm.functions.Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    }
}
