/*
 * Zero-argument producer that returns the default ViewModel factory of the held fragment's
 * activity, for building activity-scoped ViewModels.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.FragmentViewModelUtils;

public final class RequireActivityViewModelFactory extends Lambda implements Function0 {
   public final Fragment fragment;

   public RequireActivityViewModelFactory(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      // The activity's factory is fetched on every invoke; none is cached.
      return FragmentViewModelUtils.getActivityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
   }
}
