package app.ui;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import java.util.List;

import app.databinding.NoRecordsBinding;
import app.extension.ViewVisibilityKt;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.RecordsCategoryFragment;

/**
 * Pulses the sync icon while the first work state matches, otherwise hides it and notifies the
 * view model.
 */
public final class RecordsSyncObserver implements Observer {
  public final RecordsCategoryFragment fragment;

  public RecordsSyncObserver(RecordsCategoryFragment receiver) {
    this.fragment = receiver;
  }

  @Override
  public final void onChanged(Object it) {
    if (it != null) {
      RecordsCategoryFragment $this$with = fragment;
      List it1 = (List) it;
      androidx.work.WorkInfo state = (androidx.work.WorkInfo) kotlin.collections.CollectionsKt.firstOrNull(it1);
      // A null state is not RUNNING, so it takes the hide path.
      androidx.work.WorkInfo.State stateType = state != null ? state.getState() : null;
      boolean z = true;

      // Only RUNNING keeps the icon pulsing. Every other state, including null, hides the
      // icon, clears its animation and calls onSyncFinished.
      if (stateType == androidx.work.WorkInfo.State.RUNNING) {
        NoRecordsBinding it2 = $this$with.binding;
        if (it2 == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ImageView syncStatusIcon = it2.syncStatusIcon;
        // An icon that already has an animation is left alone, so repeated matching emissions
        // neither restart the pulse nor repeat the toast.
        if (syncStatusIcon.getAnimation() == null) {
          z = false;
        }
        if (!z) {
          timber.log.Timber.d("Starting Records sync icon animation...");
          ViewVisibilityKt.show(it2.syncStatusIcon);
          ImageView imageView = it2.syncStatusIcon;
          imageView.startAnimation(AnimationUtils.loadAnimation($this$with.requireContext(), R.anim.fade_pulse));
          String string = $this$with.getString(R.string.loading_data_toast);
          $this$with.showToast(string, R.color.accent);
          return;
        }
        return;
      }
      NoRecordsBinding it3 = $this$with.binding;
      if (it3 == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      ImageView it4 = it3.syncStatusIcon;
      ViewVisibilityKt.hide(it4);
      it4.clearAnimation();
      // Called on every non-matching emission, not only when a sync has just ended.
      $this$with.getLoadingController().onSyncFinished();
    }
  }
}
