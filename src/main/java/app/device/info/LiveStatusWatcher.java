package app.device.info;

import ge.g0_2;
import ge.j1_2;
import ge.p1_2;

import je.u_2;

import lv.lmt.straume.common.api.model.content.LiveDates;

import app.data.EpgRepository;
import app.playback.LoggingExceptionHandler;
import app.tv.util.TvHelpers;
import app.ui.defaults.GetContentLiveDates;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public final class LiveStatusWatcher {
    public final g0_2 appScope;
    public int contentId;
    public final EpgRepository epgRepository;
    public final u_2<LiveDates> liveDatesFlow;
    public final GetContentLiveDates liveRepository;
    public Long lastLiveMillis;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onLiveStatusChanged;
    public j1_2 pendingJob;
    public j1_2 statusJob;

    public LiveStatusWatcher(GetContentLiveDates getContentLiveDates, EpgRepository epgRepository2, g0_2 coroutineScope) {
        this.liveRepository = getContentLiveDates;
        this.epgRepository = epgRepository2;
        this.appScope = coroutineScope;
        this.liveDatesFlow = p1_2.d(1, 0, ie.e_2.DROP_OLDEST, 2);
    }

    /**
     * Does nothing when no live dates are available or when neither date gives a target time.
     */
    public static final void scheduleLiveUpdate(LiveStatusWatcher liveStatusWatcher) {
        LiveDates liveDates = pd.m_2.T(liveStatusWatcher.liveDatesFlow.c());
        if (liveDates != null) {
            Long l = null;
            // Wait for the start date when it applies, otherwise for the end date.
            if (((liveDates.getLiveDateFrom() == null || !liveDates.getLiveDateFrom().t()) ? false : true) && ((Number) liveStatusWatcher.liveDatesFlow.m().getValue()).intValue() > 0) {
                BaseDateTime liveDateFrom = liveDates.getLiveDateFrom();
                if (liveDateFrom != null) {
                    l = liveDateFrom.getMillis();
                }
            } else if (liveDates.getLiveDateTo() != null) {
                l = liveDates.getLiveDateTo().getMillis();
            }
            if (l != null) {
                long longValue = l.longValue();
                // lastLiveMillis starts null, so the first target always schedules.
                Long l2 = liveStatusWatcher.lastLiveMillis;
                // The same target as last time keeps the existing job, so repeated emissions of
                // unchanged dates do not restart the wait.
                if (l2 == null || l2.longValue() != longValue) {
                    liveStatusWatcher.lastLiveMillis = Long.valueOf(longValue);
                    LiveDates liveDates2 = pd.m_2.T(liveStatusWatcher.liveDatesFlow.c());
                    boolean isEndTime = false;
                    // When start and end share the same millis, isEndTime is true even when
                    // waiting for the start.
                    if (liveDates2 != null && liveDates2.getLiveDateTo() != null && longValue == liveDates2.getLiveDateTo().getMillis()) {
                        isEndTime = true;
                    }
                    // Negative once the target has passed; a target 5 s ahead gives 5000.
                    long millis = longValue - new DateTime().getMillis();
                    j1_2 job = liveStatusWatcher.pendingJob;
                    if (job != null) {
                        job.d(null);
                    }
                    // contentId goes into the error message as it stands at scheduling time.
                    liveStatusWatcher.pendingJob = g7.a_2.C(TvHelpers.createScope(new LoggingExceptionHandler("Error waiting for live status change for content " + liveStatusWatcher.contentId + '!', null, 2)), null, 0, new LiveStatusChangeCoroutine(millis, liveStatusWatcher, isEndTime, null), 3, null);
                }
            }
        }
    }
}
