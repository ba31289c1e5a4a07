/*
 * Maps each Boolean trigger to a new Observable of program time windows, built by
 * DaySyncSubscriber with the stored window offset. A null or non-Boolean trigger throws before the
 * Observable is created.
 */
package app.epg.sync;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DaySyncMapper implements Function {
    public final int window;

    public DaySyncMapper(int window) {
        this.window = window;
    }

    /** Создает поток окон программ для смещения window */
    @Override
    public final Object apply(Object obj) {
        int dayOffset = this.window;
        Intrinsics.checkNotNullParameter((Boolean) obj, "it");
        DaySyncSubscriber daySyncSubscriber = new DaySyncSubscriber(dayOffset);
        return new ObservableCreate<>(daySyncSubscriber);
    }
}
