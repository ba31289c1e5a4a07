package app.util2;

import time.Clock;

import org.joda.time.DateTime;

public class ExpiringValue<T> {

    public final T value;
    public final long ttlMillis;

    public long createdAt;

    /**
     * @param defaults bit mask of arguments to replace with defaults; bit 2 selects a TTL of one second
     */
    public ExpiringValue(Object value, long ttlMillis, int defaults) {
        // Example: defaults 2 or 3 gives 1000 ms whatever ttlMillis says; defaults 0 or 1 keeps
        // ttlMillis.
        long ttl = (defaults & 2) != 0 ? 1000L : ttlMillis;
        this.value = (T) value;
        this.ttlMillis = ttl;
        this.createdAt = Clock.currentTimeMillis();
    }

    /** With the default TTL (one second), as Kotlin callers write ExpiringValue(value). */
    public ExpiringValue(Object value) {
        this(value, 0L, 2);
    }

    public final T getValue() {
        T value = this.value;
        // Null once now is strictly past createdAt + ttlMillis; created at 5000 with ttl 1000,
        // null from 6001.
        return new DateTime().isAfter(createdAt + ttlMillis) ? null : value;
    }

}
