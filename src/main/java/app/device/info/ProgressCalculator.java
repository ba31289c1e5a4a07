/*
 * Computes playback or airing progress as a 0–100 percentage, either from a start and end time
 * against the current time or from a position and a duration. All three methods treat anything
 * under 5 units elapsed as no progress.
 */
package app.device.info;

import org.joda.time.DateTime;

public final class ProgressCalculator {
    public final float getProgress(DateTime dateTime, DateTime dateTime2) {
        long now = new DateTime().getMillis();
        float f = 0.0f;
        // Without an end time, a started span reports 50 and an unstarted or null one reports 0.
        if (!(dateTime == null || dateTime.getMillis() > now)) {
            f = 50.0f;
        }
        if (dateTime != null) {
            long millis = dateTime.getMillis();
            if (dateTime2 != null) {
                long millis2 = dateTime2.getMillis();
                long j = now - millis;
                if (now > millis2) {
                    return 100.0f;
                }
                // Progress stays 0 during the first 5 seconds after the start.
                if (now < millis || j / 1000 < 5) {
                    return 0.0f;
                }
                // Start 0 s, end 100 s and now 33.5 s give 33.5, which is floored to 33.
                float clamp = kotlin.ranges.RangesKt.coerceIn((((float) j) / ((float) (millis2 - millis))) * 100, 0.0f, 100.0f);
                if (!Float.isNaN(clamp) && !Float.isInfinite(clamp)) {
                    clamp = (float) (clamp > 0.0f ? Math.floor((double) clamp) : Math.ceil((double) clamp));
                }
                return clamp;
            }
        }
        return f;
    }

    public final float getPercent(long j, long j2) {
        // 30 of 120 gives 25. A position below 5 or a zero duration gives 0.
        return j >= 5 && j2 > 0 ? kotlin.ranges.RangesKt.coerceIn((((float) j) / ((float) j2)) * 100, 0.0f, 100.0f) : 0.0f;
    }

    public final boolean isInRange(long j, long j2) {
        // A limit of 0 means unbounded, so only the 5-unit minimum applies.
        return j >= 5 && (j <= j2 || j2 == 0);
    }
}
