/*
 * Rebuilds the grid adapter's rows when an emitted channel list differs from the adapter's current
 * one. The new list is stored and the card adapters are cleared. The channels are then streamed
 * through ChannelSubscriber and collected into one list, which EpgEventSubscriber receives on the
 * main scheduler. The resulting subscription is kept in the adapter's resourceHandle.
 */
package app.epg.ui;

import androidx.lifecycle.Observer;

import app.epg.ChannelSubscriber;
import app.epg.EpgEventSubscriber;
import app.epg.EpgGridAdapter;
import app.scheduling.MainScheduler;

import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import io.reactivex.internal.operators.single.SingleObserveOn;


import java.util.List;
import java.util.Objects;

import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

import io.reactivex.Scheduler;
import io.reactivex.Observable;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.functions.Functions;

public final class ChannelsObserver<T> implements Observer {
    public final EPGCategoryFragment fragment;

    public ChannelsObserver(EPGCategoryFragment ePGCategoryFragment) {
        this.fragment = ePGCategoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            List list = (List) obj;
            EpgGridAdapter epgGridAdapter = this.fragment.programTableAdapter;
            // The adapter must be set before the first non-null emission; otherwise an
            // UninitializedPropertyAccessException is thrown.
            if (epgGridAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("programTableAdapter");
                throw null;
            }
            Objects.requireNonNull(epgGridAdapter);
            List<TvChannel> channels = epgGridAdapter.channels;
            // Rebuild the rows only when the channel list actually changed.
            if (channels == null || !channels.equals(list)) {
                epgGridAdapter.channels = list;
                // Cleared before the stream starts, so ChannelSubscriber fills an empty
                // collection.
                epgGridAdapter.cardAdapters.clear();
                // Each channel is emitted from the list and passed to ChannelSubscriber. The
                // emissions are buffered with a capacity hint of 16, then delivered on the main
                // thread to EpgEventSubscriber. Errors are logged.
                Observable source = new ObservableFromIterable<>(list);
                ChannelSubscriber onNext = new ChannelSubscriber(epgGridAdapter, 0);
                Consumer<Object> emptyConsumer = Functions.emptyConsumer();
                Action emptyAction = Functions.EMPTY_ACTION;
                Observable withEach = source.doOnNext(onNext);
                // Throws if the hint is not positive; with the constant 16 it always passes.
                ObjectHelper.verifyPositive(16, "capacityHint");
                ObservableToListSingle collected = new ObservableToListSingle<>(withEach, 16);
                Scheduler scheduler = MainScheduler.getScheduler();
                // The success handler runs once, after every channel has passed through
                // ChannelSubscriber; the handle is overwritten on each rebuild.
                epgGridAdapter.resourceHandle = new SingleObserveOn<>(collected, scheduler).subscribe(new EpgEventSubscriber(epgGridAdapter, 0), error -> timber.log.Timber.e((Throwable) error, "Error on ThrowableConsumer"));
            }
        }
    }
}
