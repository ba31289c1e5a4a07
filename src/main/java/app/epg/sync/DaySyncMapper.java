package app.epg.sync;

import bd.Observable;
import tc.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores the Boolean input. Each call builds a fresh Observable for the same window.
 */
public final class DaySyncMapper implements Predicate {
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
        return new Observable<>(daySyncSubscriber);
    }
}
