/*
 * Zero-argument producer that returns the held fragment's activity ViewModelStore, so ViewModels
 * live at activity scope.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.NavigationUtils;

public final class RequireActivityViewModelStore extends Lambda implements Function0 {
   public final Fragment fragment;

   public RequireActivityViewModelStore(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      // The store is looked up again on each invoke.
      return NavigationUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
   }
}
