/*
 * Zero-argument producer that returns the ViewModelStore of the object given by the owner
 * producer, which is resolved again on each invoke.
 */
package lv.lmt.straume.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStore extends Lambda implements Function0 {
   public final Function0 ownerProducer;

   public OwnerViewModelStore(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public Object invoke() {
      // The owner is cast to ViewModelStoreOwner, so any other type fails with ClassCastException.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }
}
