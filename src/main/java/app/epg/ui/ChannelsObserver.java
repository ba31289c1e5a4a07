package app.epg.ui;

import androidx.lifecycle.Observer;

import app.epg.ChannelSubscriber;
import app.epg.EpgEventSubscriber;
import app.epg.EpgGridAdapter;
import app.playback.ThrowableLogger;
import app.scheduling.MainScheduler;

import bd.BufferedObservable;
import bd.ListObservable;

import cd.ObserveOnObservable;

import ge.ListEquality;

import java.util.List;
import java.util.Objects;

import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

import pc.CoroutineDispatcher;
import pc.PageCursor;

import s8.Preconditions;

import tc.ProgramClickConsumer;
import tc.SyncCompletionAction;

import kotlin.jvm.internal.Intrinsics;

import vc.Functions;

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
            // A missing adapter ends in an exception, so the adapter must exist before channel
            // data arrives.
            if (epgGridAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("programTableAdapter");
                throw null;
            }
            Objects.requireNonNull(epgGridAdapter);
            List<TvChannel> channels = epgGridAdapter.channels;
            // Rebuild the rows only when the channel list actually changed.
            if (channels == null || !ListEquality.listsEqual(channels, list)) {
                epgGridAdapter.channels = list;
                // Cached rows belong to the previous list and are dropped with it.
                epgGridAdapter.rowCache.clear();
                // Each channel is emitted from the list and passed to ChannelSubscriber. The
                // emissions are buffered with a capacity hint of 16, then delivered on the main
                // thread to EpgEventSubscriber. Errors go to ThrowableLogger.
                PageCursor source = new ListObservable<>(list);
                ChannelSubscriber onNext = new ChannelSubscriber(epgGridAdapter, 0);
                ProgramClickConsumer<Object> emptyConsumer = Functions.EMPTY_CONSUMER;
                SyncCompletionAction emptyAction = Functions.EMPTY_ACTION;
                PageCursor withEach = source.doOnEach(onNext, emptyConsumer, emptyAction, emptyAction);
                Preconditions.checkPositive(16, "capacityHint");
                BufferedObservable collected = new BufferedObservable<>(withEach, 16);
                CoroutineDispatcher scheduler = MainScheduler.mainThread();
                // The new subscription replaces whatever channelsDisposable held before.
                epgGridAdapter.channelsDisposable = new ObserveOnObservable<>(collected, scheduler).subscribe(new EpgEventSubscriber(epgGridAdapter, 0), new ThrowableLogger());
            }
        }
    }
}
