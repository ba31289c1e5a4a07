/*
 * Zero-argument producer that returns the fragment it was built with. It serves as the owner
 * producer, so ViewModel store and factory lookups resolve against that fragment.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
   public final Fragment $this_viewModels;

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }

   @Override
   public Object invoke() {
      return this.$this_viewModels;
   }
}
