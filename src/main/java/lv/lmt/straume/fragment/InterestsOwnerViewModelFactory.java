/*
 * Zero-argument producer of a ViewModel factory. It invokes the owner producer and uses the
 * owner's default factory when the owner provides one. Otherwise it falls back to the held
 * fragment's default factory. The owner is looked up on every invoke.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InterestsOwnerViewModelFactory extends Lambda implements Function0 {
   public final Function0 ownerProducer;
   public final Fragment fragment;

   public InterestsOwnerViewModelFactory(Function0 ownerProducer, Fragment fragment) {
      super(0);
      this.ownerProducer = ownerProducer;
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      Object owner = this.ownerProducer.invoke();
      // An owner that is not a HasDefaultViewModelProviderFactory, or that returns a null factory,
      // falls through to the fragment's factory.
      boolean hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory;
      ViewModelProvider.Factory factory = null;
      HasDefaultViewModelProviderFactory factoryOwner;
      if(hasDefaultFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      } else {
         factoryOwner = null;
      }
      if(factoryOwner != null) {
         factory = factoryOwner.getDefaultViewModelProviderFactory();
      }
      if(factory == null) {
         factory = this.fragment.getDefaultViewModelProviderFactory();
      }
      // A null result from the fragment as well fails here with a null-check exception.
      Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
      return factory;
   }
}
