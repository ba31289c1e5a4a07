/*
 * Task queued on a ProfileSelector that logs one event with the captured name, origin, parameters
 * and flags. When no timestamp was given, run uses the task's defaultTime instead.
 */
package analytics;

import android.os.Bundle;

public final class LogEventRunnable extends ProfileSelector.Task {
    public final boolean isPublic;
    public final boolean isDefaultTimestamp;
    public final Bundle params;
    public final String eventName;
    public final String origin;
    public final Long timestamp;
    public final ProfileSelector service;

    public LogEventRunnable(ProfileSelector service, Long timestamp, String eventName, String origin, Bundle params, boolean isPublic, boolean isDefaultTimestamp) {
        // The task is an inner class of ProfileSelector, so it is bound to the given service as
        // its enclosing instance.
        service.super(true);
        this.service = service;
        this.timestamp = timestamp;
        this.eventName = eventName;
        this.origin = origin;
        this.params = params;
        this.isPublic = isPublic;
        this.isDefaultTimestamp = isDefaultTimestamp;
    }

    @Override // analytics.ProfileSelector.Task
    public final void run() {
        long timestamp = this.timestamp == null ? this.defaultTime : this.timestamp.longValue();
        this.service.measurement.logEvent(this.eventName, this.origin, this.params, this.isPublic, this.isDefaultTimestamp, timestamp);
    }
}
