/*
 * Finds Joda-Time zones by id and lists the ids it serves.
 */
package app.timezone;

import java.util.Set;

import org.joda.time.DateTimeZone;

public interface ZoneProvider {
    DateTimeZone getZone(String id);
    Set<String> getAvailableIds();
}
