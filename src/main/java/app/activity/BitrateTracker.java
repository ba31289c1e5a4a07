/*
 * Media event listener for the player activity that saves each received segment's format bitrate
 * into the user's preferences. Its start and stop callbacks only check their argument for null.
 */
package app.activity;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;

import app.player.MediaEventListener;

import com.google.android.exoplayer2.Format;

import app.media.manifest.Segment;

import app.content2.DataRepository;

public final class BitrateTracker implements MediaEventListener {

    public final PlayerActivity activity;

    public BitrateTracker(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onCueReceived(Format format, int i, long j, Segment segment) {
        // Throws on a null format before any preference is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "format");
        PlayerActivityViewModel loadingHost = this.activity.getLoadingHost();
        // Clamps to at least 1, so an unknown bitrate (ExoPlayer reports -1) or a zero bitrate is
        // stored as 1, while 2500000 is stored unchanged.
        long max = Math.max(format.bitrate, 1L);
        // Kept in the user's preferences, where the next stream's setup reads it.
        DataRepository dataRepository = loadingHost.getDataRepository();
        dataRepository.preferences.store.put("latestBitrateMeasured", Long.valueOf(max));
    }

    @Override
    public void onStarted(Format format, int i, long j) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "format");
    }

    @Override
    public void onStopped(Format format, int i, long j) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "p0");
    }
}
