/*
 * Zero-argument producer that returns the fragment it was built with. InterestsFragment uses it as
 * the owner from which its ViewModel store and factory are taken.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterestsFragmentProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public InterestsFragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      return this.fragment;
   }
}
