/*
 * Static helpers that swap null arguments for defaults: the current system time for an f_2
 * instant, ISOChronology for a chronology, and the default zone for a DateTimeZone. They also
 * provide a locale lookup for DateFormatSymbols and a tolerant zone registration into a map.
 */
package lj;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public class c_2
{
    /**
     * Shared map reference; it holds null until some caller stores a map.
     */
    public static final AtomicReference<Map<String, DateTimeZone>> a;
    public static final long c(final f_2 instant) {
        return (instant == null) ? System.currentTimeMillis() : instant.getMillis();
    }

    /**
     * A null chronology falls back to ISOChronology.getInstance().
     */
    public static final Chronology a(final Chronology chronology) {
        return (chronology == null) ? ISOChronology.getInstance() : chronology;
    }

    public static final DateFormatSymbols b(final Locale locale) {
        // Prefer DateFormatSymbols.getInstance when the platform provides it.
        try {
            // Any exception from the lookup or the invocation, including a missing method, sends
            // control to the constructor below.
            return (DateFormatSymbols)DateFormatSymbols.class.getMethod("getInstance", Locale.class).invoke(null, locale);
        }
        catch (Exception ex) {
            return new DateFormatSymbols(locale);
        }
    }

    public static final DateTimeZone d(final DateTimeZone zone) {
        // A null zone falls back to DateTimeZone.getDefault().
        return (zone == null) ? DateTimeZone.getDefault() : zone;
    }

    public static void e(final Map<String, DateTimeZone> map, final String key, final String id) {
        try {
            // If forID throws, put never runs, so an entry already stored under key keeps its old
            // value.
            map.put(key, DateTimeZone.forID(id));
        }
        catch (RuntimeException ex) {
            // Zones that cannot be resolved are left out.
        }
    }

    static {
        a = new AtomicReference<Map<String, DateTimeZone>>();
    }
}
