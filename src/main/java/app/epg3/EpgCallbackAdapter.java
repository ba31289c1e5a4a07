/*
 * Implements two unrelated callbacks over one stored target, and each casts target to the type it
 * needs. As an OnFailureListener it completes a CompletableDeferred exceptionally. As a leanback
 * item-selected listener it forwards a chosen DateTime to an EPGNavigationFragment's view model.
 * An instance only works for the callback that matches its target's type, because the other casts
 * throw ClassCastException.
 */
package app.epg3;

import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import java.util.Objects;

import lv.lmt.straume.fragment.epg.EPGNavigationFragment;
import lv.lmt.straume.viewmodel.EPGViewModel;

import org.joda.time.DateTime;

import com.google.android.exoplayer2.Player;

// Shared callback object; the type of target decides which callback it serves.
public final class EpgCallbackAdapter implements com.google.android.gms.tasks.OnFailureListener, BaseOnItemViewSelectedListener {
    public final Object target;

    public EpgCallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Valid only when target is a FlacStreamMetadata; it converts a time in microseconds to that
     * stream's sample number.
     */
    public long timeUsToTargetTime(long timeUs) {
        return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) target).getSampleNumber(timeUs);
    }

    public void invoke(Player.EventListener listener) {
        Objects.requireNonNull(listener);
    }

    @Override
    public void onFailure(Exception exception) {
        kotlinx.coroutines.CompletableDeferred deferred = (kotlinx.coroutines.CompletableDeferred) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deferred, "$deferred");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        // Completing the deferred with the exception makes any code awaiting it receive this same
        // failure.
        deferred.completeExceptionally(exception);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        EPGNavigationFragment fragment = (EPGNavigationFragment) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Selections that arrive while the fragment reports scrolling are ignored, which leaves
        // selectedDate unchanged.
        if (!fragment.isScrolling) {
            // Any item that is not a DateTime clears selectedDate, and that skips the view-model
            // call below.
            fragment.selectedDate = item instanceof DateTime ? (DateTime) item : null;
            if (fragment.selectedDate != null && fragment.getView() != null) {
                // Only the first selection passes true to selectDate and then clears the flag, so
                // every later selection passes false.
                if (fragment.isFirstSelection) {
                    EPGViewModel ePGViewModel = fragment.epgViewModel;
                    // An epgViewModel that was never set raises Kotlin's uninitialized-property
                    // error rather than a null dereference.
                    if (ePGViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("epgViewModel");
                        throw null;
                    }
                    ePGViewModel.selectDate(fragment.selectedDate, true);
                    fragment.isFirstSelection = false;
                } else {
                    EPGViewModel ePGViewModel = fragment.epgViewModel;
                    if (ePGViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("epgViewModel");
                        throw null;
                    }
                    ePGViewModel.selectDate(fragment.selectedDate, false);
                }
            }
        }
    }
}
