package profile;

import lv.lmt.straume.common.model.PlaybackTime;

public interface PlaybackTimeReporterApi {
    final class DefaultImpls {
        // Applies the defaults selected by mask; only known content with a positive position is saved.
        public static void reportPlaybackTime$default(PlaybackTimeReporterApi api, int i, PlaybackTime playbackTime, boolean z, int i2, int mask, Object obj) {
            // Bit 4 marks the third argument, z, as defaulted, and bit 8 marks i2.
            if ((mask & 4) != 0) {
                z = false;
            }
            if ((mask & 8) != 0) {
                i2 = -1;
            }
            // Only PlaybackTimeReporter works here, and any other implementation throws
            // ClassCastException.
            PlaybackTimeReporter reporter = (PlaybackTimeReporter) api;
            // For example, seconds of 0 or an id of -1 saves nothing.
            if (i != -1 && playbackTime.getSeconds() > 0L) {
                reporter.repository.getProfileLocalDataSource().savePlaybackTime(i, playbackTime, z, i2);
            }
        }
    }
}
