/*
 * Holds two untyped values and uses them for one of two jobs, depending on which interface method
 * is called. As an RxJava Function it starts loading the programs for a date; as an Action it
 * opens the player on a trailer. The constructor does not check the values, so a wrong pairing
 * shows up as a ClassCastException when the method runs.
 */
package app.ui.presenter;

import android.content.Context;
import android.content.Intent;

import app.di2.PlayableDetailsHeader;
import app.epg.sync.LoadLogCallback;
import app.epg.sync.TvSync;
import app.epg.sync.UpdatedProgramsFetch;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.rx2.RxSingleKt;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.model.ui.VideoDetailsUiModel;

import org.joda.time.DateTime;

/**
 * Shared callback: {@link #apply} starts loading the programs for a date,
 * {@link #run} opens the player for the trailer of the item.
 */
public final class PlayTrailerAction implements Action, Function {
    /**
     * apply casts these to DateTime and TvSync, run to PlayableDetailsRowPresenter and an item; the other
     * pairing fails the casts.
     */
    public final Object first;
    public final Object second;

    public PlayTrailerAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object p0) {
        DateTime date = (DateTime) first;
        TvSync tvSync = (TvSync) second;
        // The Boolean passed in is only null-checked; its value does not affect loading.
        Boolean it = (Boolean) p0;
        String str = TvSync.serviceComponentName;
        Intrinsics.checkNotNullParameter(tvSync, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.i("Start loading programs for %s", date);
        // The program fetch runs as a coroutine wrapped in an Rx Single with no extra context. It
        // is turned into an Observable so it can be subscribed with the callbacks below.
        Observable stream = RxSingleKt.rxSingle(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new UpdatedProgramsFetch(tvSync, date, null)).toObservable();
        LoadLogCallback loadLogCallback = new LoadLogCallback(date, 0);
        Consumer<Throwable> consumer = Functions.ON_ERROR_MISSING;
        Action action = Functions.EMPTY_ACTION;
        // Each emitted result goes to the date's log callback. Errors go to RxJava's missing-error
        // consumer, which reports them to RxJavaPlugins. The Disposable is returned as the
        // function's result.
        return stream.subscribe(loadLogCallback, consumer, action, Functions.emptyConsumer());
    }

    @Override
    public void run() {
        PlayableDetailsRowPresenter channelRepository = (PlayableDetailsRowPresenter) first;
        Object item = second;
        Intrinsics.checkNotNullParameter(channelRepository, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // The item must be a PlayableDetailsHeader. Its model supplies the content id, and its
        // page id travels with the intent.
        PlayableDetailsHeader header = (PlayableDetailsHeader) item;
        VideoDetailsUiModel model = header.videoDetailsUiModel;
        String pageId = header.pageId;
        Context context = channelRepository.hostContext;
        // A null hostContext raises Kotlin's uninitialized-property exception, so the presenter
        // must have its context set before the action runs.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }

        Intent intent = new Intent(context, PlayerActivity.class);
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        // Marks the content as a trailer and sets the flag that asks the player to stop once the
        // trailer ends.
        Intent trailerIntent = intent.putExtra(PlayerActivity.CONTENT_TYPE_EXTRA, "Trailer")
                .putExtra(PlayerActivity.CONTENT_ID_EXTRA, model.getId())
                .putExtra(PlayerActivity.PAGE_ID_EXTRA, pageId)
                .putExtra(PlayerActivity.STOP_AFTER_TRAILER_EXTRA, true);
        Intrinsics.checkNotNullExpressionValue(trailerIntent, "Intent(context, PlayerAc\u2026STOP_AFTER_TRAILER, true)");
        Context startContext = channelRepository.hostContext;
        if (startContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ContextCompat.startActivity(startContext, trailerIntent, null);
    }
}
