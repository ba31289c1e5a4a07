/*
 * Runs when a program sync stream completes and always logs the completion first. When the
 * captured flag is false, it stores the current time as the last sync date. When the flag is true,
 * it passes the captured channel list to programRepository.syncChannels instead.
 */
package app.epg.sync;

import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class SyncCompletion implements Action {
    public final boolean successful;
    public final TvSync syncManager;
    public final List channels;

    public SyncCompletion(boolean successful, TvSync tvSync, List list) {
        this.successful = successful;
        this.syncManager = tvSync;
        this.channels = list;
    }

    @Override
    public final void run() {
        boolean successful = this.successful;
        TvSync tvSync = this.syncManager;
        List list = this.channels;
        Intrinsics.checkNotNullParameter(tvSync, "this$0");
        Intrinsics.checkNotNullParameter(list, "$channels");
        Timber.Forest logWriter = Timber.Forest;
        logWriter.d("Completed program sync", new Object[0]);
        if (!successful) {
            // The saved date is taken in epoch milliseconds from a fresh DateTime, a moment after
            // the one shown in this log line.
            logWriter.d("Saving last sync date: %s", new DateTime());
            tvSync.syncRepository.saveLastSyncDate(new DateTime().getMillis());
            return;
        }
        tvSync.programRepository.syncChannels(list);
    }
}
