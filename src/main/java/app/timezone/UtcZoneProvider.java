/*
 * Serves only UTC: getZone matches "UTC" in any letter case, such as "utc", and returns null for
 * every other id.
 */
package app.timezone;

import java.util.Collections;
import java.util.Set;

import org.joda.time.DateTimeZone;

public final class UtcZoneProvider implements ZoneProvider {
    /**
     * A single-element set that cannot be changed.
     */
    public static final Set<String> availableIds = Collections.singleton("UTC");

    @Override
    public DateTimeZone getZone(String id) {
        if ("UTC".equalsIgnoreCase(id)) {
            return DateTimeZone.UTC;
        }
        return null;
    }

    @Override
    public Set<String> getAvailableIds() {
        return availableIds;
    }
}
