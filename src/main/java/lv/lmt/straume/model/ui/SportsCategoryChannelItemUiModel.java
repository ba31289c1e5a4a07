package lv.lmt.straume.model.ui;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import datetime.a_2;
import datetime.c_2;
import datetime.f_2;

import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.Vod;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationFieldType;
import org.joda.time.Seconds;
import org.joda.time.chrono.ISOChronology;

import u.Intrinsics;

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
        f_2 start = new DateTime(program.getStartTime());
        // The current time is read once here, so progress is fixed at construction and never
        // updates.
        f_2 now = new DateTime();
        Seconds secondsInstance = Seconds.i;
        DurationFieldType secondsType = DurationFieldType.s;
        AtomicReference<Map<String, DateTimeZone>> zoneNames = c_2.a;
        a_2 chronology = start.k();
        // Seconds elapsed since the programme started, as a percentage of its duration
        float elapsedSeconds = Seconds.n(secondsType.a(chronology == null ? ISOChronology.X() : chronology).i(now.getMillis(), start.getMillis())).m() * 1.0F;
        Integer duration = this.program.getDuration();
        // The duration is used as given, so it must be in seconds for this to be a percentage; for
        // example, 900 of 3600 gives 25. Nothing clamps the result: it is negative before the
        // start and above 100 after the end. A null or zero duration makes a float division by
        // zero. The cast then gives Integer.MAX_VALUE when elapsed time is positive,
        // Integer.MIN_VALUE when it is negative and 0 when it is exactly zero.
        this.progress = (int) (elapsedSeconds / (duration != null ? duration.intValue() : 0) * 100);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SportsCategoryChannelItemUiModel;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public int hashCode() {
        int hashCode = this.vod.hashCode();
        int hashCode2 = this.program.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        return (this.isAvailable ? 1231 : 1237) + (((hashCode * 31) + hashCode2) * 31);
    }
}
