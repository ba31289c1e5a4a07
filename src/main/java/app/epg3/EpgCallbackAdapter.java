package app.epg3;

import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import java.util.Objects;

import lv.lmt.straume.fragment.epg.EPGNavigationFragment;
import lv.lmt.straume.viewmodel.EPGViewModel;

import org.joda.time.DateTime;

import programs.LoadProgramsTask;
import programs.ProgramLoader;
import programs.ProgramsLoadedConsumer;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayerImpl;

// Shared callback object; the type of target decides which callback it serves.
public final class EpgCallbackAdapter implements ListenerSet.Event, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter, com.google.android.gms.tasks.OnFailureListener, BaseOnItemViewSelectedListener, io.reactivex.functions.Function {
    /**
     * Each callback casts target to its own expected type without checking, so a target of any
     * other type throws ClassCastException.
     */
    public final Object target;

    public EpgCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) target).getSampleNumber(timeUs);
    }

    @Override
    public void invoke(Player.EventListener listener) {
        PlaybackInfo player = ((ExoPlayerImpl.b_2) this.target).i;
        com.google.android.exoplayer2.source.TrackGroupArray selector = player.h;
        Object value = player.i.c;
        // The only effect here is that a null listener throws NullPointerException.
        Objects.requireNonNull(listener);
    }

    @Override
    public Object apply(Object resultRaw) {
        ProgramLoader loader = (ProgramLoader) this.target;
        kotlin.Triple dateTimePair = (kotlin.Triple) resultRaw;
        String tag = ProgramLoader.TAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loader, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateTimePair, "dateTimePair");
        // Field i is the start of the range and j is the end, in the order the log line prints
        // them.
        DateTime dateTime = (DateTime) dateTimePair.getFirst();
        DateTime dateTime2 = (DateTime) dateTimePair.getSecond();
        timber.log.Timber.d("Start loading programs for %s - %s", dateTime, dateTime2);
        io.reactivex.Observable epgFlow = kotlinx.coroutines.rx2.RxObservableKt.rxObservable(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new LoadProgramsTask(loader, dateTimePair, dateTime2, dateTime, null)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).C();
        // The consumer gets the same start and end that were logged, which ties the loaded result
        // to the requested window.
        ProgramsLoadedConsumer onLoaded = new ProgramsLoadedConsumer(dateTime, dateTime2);
        return epgFlow.subscribe(onLoaded, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    @Override
    public void onFailure(Exception exception) {
        // The failure goes to the captured deferred, and both values are checked for null before
        // it is handed on.
        kotlinx.coroutines.CompletableDeferred deferred = (kotlinx.coroutines.CompletableDeferred) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deferred, "$deferred");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        deferred.completeExceptionally(exception);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        EPGNavigationFragment fragment = (EPGNavigationFragment) this.target;
        int i = EPGNavigationFragment.CLASS_INIT_MARKER;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // While ignoreSelection is set, selection changes leave selectedDate and the view model
        // untouched.
        if (!fragment.ignoreSelection) {
            // Rows that are not DateTime clear selectedDate, and the null check below then sends
            // nothing.
            fragment.selectedDate = item instanceof DateTime ? (DateTime) item : null;
            if (fragment.selectedDate != null && fragment.k() != null) {
                // Only the first selection that gets through passes true to selectDate. The flag
                // is cleared after that call succeeds.
                if (fragment.isFirstSelection) {
                    EPGViewModel ePGViewModel = fragment.epgViewModel;
                    if (ePGViewModel == null) {
                        // A null epgViewModel ends in a throw before the flag changes, so the next
                        // selection still counts as the first.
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
