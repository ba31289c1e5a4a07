/*
 * Watches when a content item goes live or stops being live and schedules one timed wake-up at the
 * next boundary. The latest LiveDates sit in a one-slot replay flow. scheduleLiveUpdate reads that
 * slot and picks the start date or the end date as the target. It skips the target if it was
 * already scheduled; otherwise it cancels any pending wait and launches LiveStatusChangeCoroutine
 * with the remaining delay. lastLiveMillis and pendingJob hold that scheduling state between
 * calls.
 */
package app.device.info;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlinx.coroutines.flow.MutableSharedFlow;

import lv.lmt.straume.common.api.model.content.LiveDates;

import app.data.EpgRepository;
import app.playback.LoggingExceptionHandler;
import app.tv.util.TvHelpers;
import app.ui.defaults.GetContentLiveDates;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public final class LiveStatusWatcher {
    public final CoroutineScope appScope;
    public int contentId;
    public final EpgRepository epgRepository;
    public final MutableSharedFlow<LiveDates> liveDatesFlow;
    public final GetContentLiveDates liveRepository;
    /**
     * Target time of the last scheduled wait, or null before the first one.
     */
    public Long lastLiveMillis;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onLiveStatusChanged;
    /**
     * The single outstanding wait; it is replaced on every reschedule.
     */
    public Job pendingJob;
    public Job statusJob;

    public LiveStatusWatcher(GetContentLiveDates getContentLiveDates, EpgRepository epgRepository2, CoroutineScope coroutineScope) {
        this.liveRepository = getContentLiveDates;
        this.epgRepository = epgRepository2;
        this.appScope = coroutineScope;
        // With replay 1, no extra buffer and DROP_OLDEST, emitting never suspends, and the replay
        // cache holds at most the newest LiveDates.
        this.liveDatesFlow = SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    }

    public static final void scheduleLiveUpdate(LiveStatusWatcher liveStatusWatcher) {
        // An empty replay cache means no dates have been emitted yet, so nothing is scheduled.
        LiveDates liveDates = kotlin.collections.CollectionsKt.firstOrNull(liveStatusWatcher.liveDatesFlow.getReplayCache());
        if (liveDates != null) {
            Long l = null;
            // Wait for the start date when it applies, otherwise for the end date.
            if (((liveDates.getLiveDateFrom() == null || !liveDates.getLiveDateFrom().isAfterNow()) ? false : true) && ((Number) liveStatusWatcher.liveDatesFlow.getSubscriptionCount().getValue()).intValue() > 0) {
                BaseDateTime liveDateFrom = liveDates.getLiveDateFrom();
                if (liveDateFrom != null) {
                    l = liveDateFrom.getMillis();
                }
            } else if (liveDates.getLiveDateTo() != null) {
                l = liveDates.getLiveDateTo().getMillis();
            }
            if (l != null) {
                long longValue = l.longValue();
                Long l2 = liveStatusWatcher.lastLiveMillis;
                // Repeated calls with the same target launch no new job. For example, two calls
                // with unchanged dates schedule one wait.
                if (l2 == null || l2.longValue() != longValue) {
                    liveStatusWatcher.lastLiveMillis = Long.valueOf(longValue);
                    LiveDates liveDates2 = kotlin.collections.CollectionsKt.firstOrNull(liveStatusWatcher.liveDatesFlow.getReplayCache());
                    boolean isEndTime = false;
                    // Marks whether the wait ends at the live end date rather than the start date,
                    // and passes this to the coroutine.
                    if (liveDates2 != null && liveDates2.getLiveDateTo() != null && longValue == liveDates2.getLiveDateTo().getMillis()) {
                        isEndTime = true;
                    }
                    // For a target of 10:00:30 at a current time of 10:00:00 this is 30000 ms. The
                    // value is negative once the target has passed.
                    long millis = longValue - new DateTime().getMillis();
                    Job job = liveStatusWatcher.pendingJob;
                    if (job != null) {
                        // Cancelling first keeps at most one pending wait alive.
                        job.cancel(null);
                    }
                    // The scope carries a logging handler, so a failure while waiting is logged
                    // with the content id.
                    liveStatusWatcher.pendingJob = kotlinx.coroutines.BuildersKt.launch(TvHelpers.createScope(new LoggingExceptionHandler("Error waiting for live status change for content " + liveStatusWatcher.contentId + '!', null, 2)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveStatusChangeCoroutine(millis, liveStatusWatcher, isEndTime, null));
                }
            }
        }
    }

    /** Schedules the next live status update (see the static form). */
    public final void scheduleLiveUpdate() {
        scheduleLiveUpdate(this);
    }
}
