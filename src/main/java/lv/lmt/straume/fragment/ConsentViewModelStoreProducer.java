/*
 * Returns the ViewModelStore of the owner the producer yields, calling the producer again on each
 * invoke.
 */
package lv.lmt.straume.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsentViewModelStoreProducer extends Lambda implements Function0 {
    public final Function0 producer;

    @Override
    public Object invoke() {
        // The cast throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner; with ConsentFragmentProvider it is the fragment.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) producer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ConsentViewModelStoreProducer(Function0 function0) {
        super(0);
        this.producer = function0;
    }
}
