/*
 * Zero-argument producer that returns the ViewModelStore of the held fragment's activity.
 * ViewModels obtained through it live in the activity's store, not the fragment's.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.NavigationUtils;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
   public final Fragment $this_activityViewModels;

   public ActivityViewModelStoreProvider(Fragment fragment) {
      super(0);
      this.$this_activityViewModels = fragment;
   }

   @Override
   public Object invoke() {
      // Resolved anew on each invoke; nothing is cached in this object.
      return NavigationUtils.viewModelStoreOf(this.$this_activityViewModels, "requireActivity().viewModelStore");
   }
}
