/*
 * Gives localized long and short standard-time zone names by locale.
 */
package app.timezone;

import java.util.Locale;

public interface ZoneNameSource {
    String getLongStandardName(Locale locale, String id, String dtfKey);
    String getShortStandardName(Locale locale, String id, String dtfKey);
}
