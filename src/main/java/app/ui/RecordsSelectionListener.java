/*
 * Runs on each selection change in the recordings rows and shows or hides the sync status icon.
 * The icon pulses when the work tagged for sync is running and either the selected position is 2
 * or less or the rows presenter holds four items or fewer. In every other case its animation is
 * cleared and it is hidden.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import java.util.List;
import java.util.Objects;

import app.databinding.NoRecordsBinding;
import app.extension.ViewVisibilityKt;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.RecordsCategoryFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordsSelectionListener implements BaseOnItemViewSelectedListener {
    public final RowsSupportFragment rowsSupportFragment;
    public final RecordsCategoryFragment fragment;

    public RecordsSelectionListener(RecordsCategoryFragment recordsCategoryFragment, RowsSupportFragment rowsSupportFragment) {
        this.fragment = recordsCategoryFragment;
        this.rowsSupportFragment = rowsSupportFragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Object obj2) {
        RecordsCategoryFragment recordsCategoryFragment = this.fragment;
        RowsSupportFragment rowsSupportFragment = this.rowsSupportFragment;
        int i = RecordsCategoryFragment.INDEX_ZERO;
        Intrinsics.checkNotNullParameter(recordsCategoryFragment, "this$0");
        Intrinsics.checkNotNullParameter(rowsSupportFragment, "$this_apply");
        int selectedPosition = rowsSupportFragment.getSelectedPosition();
        NoRecordsBinding noRecordsBinding = recordsCategoryFragment.binding;
        // binding must be set, or an uninitialized-property exception is thrown.
        if (noRecordsBinding != null) {
            // Looks up the state of the sync worker by its tag
            androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(recordsCategoryFragment.requireContext());
            Objects.requireNonNull(workManager);
            java.util.concurrent.Future statusRunnable = workManager.getWorkInfosByTag("Sync_worker_tag_production");
            // get waits for WorkManager's query to finish; any failure, including interruption, is
            // rethrown wrapped in a RuntimeException.
            Object workInfos; try { workInfos = statusRunnable.get(); } catch (Exception e) { throw new RuntimeException(e); }
            Intrinsics.checkNotNullExpressionValue(workInfos, "it.get()");
            // Only the first WorkInfo with the tag counts; no matching work leaves state null,
            // which counts as not running.
            androidx.work.WorkInfo workInfo = (androidx.work.WorkInfo) CollectionsKt.firstOrNull((List) workInfos);
            androidx.work.WorkInfo.State state = workInfo != null ? workInfo.getState() : null;
            boolean z = state == androidx.work.WorkInfo.State.RUNNING;
            boolean z2 = recordsCategoryFragment.getRowsPresenter().size() <= 4;
            ImageView imageView = noRecordsBinding.syncStatusIcon;
            // For example, running with the selection at 5 and six items hides the icon, running
            // with the selection at 5 and four items shows it, and not running hides it at any
            // position.
            if ((!z || (selectedPosition > 2 && !z2)) ? false : true) {
                Intrinsics.checkNotNullExpressionValue(imageView, "");
                // The animation starts only when the icon becomes visible, so repeated selections
                // do not restart the pulse.
                if (!(imageView.getVisibility() == View.VISIBLE)) {
                    imageView.startAnimation(AnimationUtils.loadAnimation(recordsCategoryFragment.requireContext(), R.anim.fade_pulse));
                    ViewVisibilityKt.show(imageView);
                    return;
                }
                return;
            }
            imageView.clearAnimation();
            ViewVisibilityKt.hide(imageView);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
