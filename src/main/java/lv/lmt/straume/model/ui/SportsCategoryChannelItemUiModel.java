/*
 * Pairs a video item with a programme and an availability flag. At construction it computes, once,
 * how far the current time is through the programme, as an int percentage. Equality and hashing
 * ignore that progress.
 */
package lv.lmt.straume.model.ui;

import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.Vod;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import kotlin.jvm.internal.Intrinsics;

public final class SportsCategoryChannelItemUiModel {
    private boolean isAvailable;
    private EpgItem program;
    private final int progress;
    private Vod vod;

    public SportsCategoryChannelItemUiModel(Vod vod, EpgItem program, boolean isAvailable) {
        Intrinsics.checkNotNullParameter(vod, "vod");
        Intrinsics.checkNotNullParameter(program, "program");
        this.vod = vod;
        this.program = program;
        this.isAvailable = isAvailable;
        DateTime start = new DateTime(program.getStartTime());
        DateTime now = new DateTime();
        // Seconds elapsed since the programme started, as a percentage of its duration
        float elapsedSeconds = Seconds.secondsBetween(start, now).getSeconds() * 1.0F;
        Integer duration = this.program.getDuration();
        // Example: a programme that started 1800 s ago with a duration of 3600 gives 1800 / 3600 *
        // 100 = 50. The result is not clamped, so it is negative before the start and above 100
        // after the end. With a null or zero duration, the float division gives infinity or NaN,
        // which the int cast turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
        this.progress = (int) (elapsedSeconds / (duration != null ? duration.intValue() : 0) * 100);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SportsCategoryChannelItemUiModel)) {
            return false;
        }
        SportsCategoryChannelItemUiModel other = (SportsCategoryChannelItemUiModel) obj;
        return Intrinsics.areEqual(this.vod, other.vod) && Intrinsics.areEqual(this.program, other.program) && this.isAvailable == other.isAvailable;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public int hashCode() {
        int hashCode = this.vod.hashCode();
        int hashCode2 = this.program.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return (this.isAvailable ? 1231 : 1237) + (((hashCode * 31) + hashCode2) * 31);
    }
}
