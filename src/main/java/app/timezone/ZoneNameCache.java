/*
 * Caches localized standard and daylight time-zone names per locale and zone id, filled from the
 * English zone strings and the locale's own. Both lookup methods are synchronized and walk two
 * levels of get-or-create maps. They scan the zone-string tables only the first time an id is seen
 * for a locale. findZoneNames keys names by English short name and backs both ZoneNameSource
 * getters, while findZoneNamesForDst keeps its own cache keyed by a Boolean. Every stored value is
 * a pair, short name then long name.
 */
package app.timezone;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTimeUtils;

public class ZoneNameCache implements ZoneNameSource {
    /**
     * Locale, then zone id, then the English short name, giving a [short, long] localized pair.
     */
    public HashMap<Locale, Map<String, Map<String, Object>>> nameCache;
    /**
     * Locale, then zone id with any Etc/ prefix removed, then TRUE for standard or FALSE for
     * daylight names.
     */
    public HashMap<Locale, Map<String, Map<Boolean, Object>>> dstNameCache;

    public ZoneNameCache() {
        nameCache = createCache();
        dstNameCache = createCache();
    }

    /**
     * One factory for every map level, each starting with capacity 7.
     */
    public final HashMap createCache() {
        return new HashMap(7);
    }

    @Override
    public String getLongStandardName(Locale locale, String id, String dtfKey) {
        String[] names = findZoneNames(locale, id, dtfKey);
        if (names == null) {
            return null;
        }
        // Index 1 of the stored pair is the localized long name.
        return names[1];
    }

    @Override
    public String getShortStandardName(Locale locale, String id, String dtfKey) {
        String[] names = findZoneNames(locale, id, dtfKey);
        if (names == null) {
            return null;
        }
        return names[0];
    }

    // Zone string rows are: id, long standard name, short standard name, long daylight name, short daylight name.
    public final synchronized String[] findZoneNames(Locale locale, String id, String dtfKey) {
        // A null locale, id or key returns null and caches nothing.
        if (locale != null && id != null && dtfKey != null) {
            Map<String, Map<String, Object>> zonesById = nameCache.get(locale);
            if (zonesById == null) {
                zonesById = createCache();
                nameCache.put(locale, zonesById);
            }
            Map<String, Object> namesByKey = zonesById.get(id);
            // The empty map is stored before scanning, so an id with no zone-string row returns
            // null on later calls without a second scan.
            if (namesByKey == null) {
                namesByKey = createCache();
                zonesById.put(id, namesByKey);
                String[][] zoneStrings = DateTimeUtils.getDateFormatSymbols(Locale.ENGLISH).getZoneStrings();
                int length = zoneStrings.length;
                int i = 0;
                String[] localizedNames = null;
                String[] englishNames = null;
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        break;
                    }
                    String[] englishEntry = zoneStrings[i2];
                    // Rows that are null or shorter than five entries are skipped, and the first
                    // row whose id matches is used.
                    if (englishEntry != null && englishEntry.length >= 5 && id.equals(englishEntry[0])) {
                        englishNames = englishEntry;
                        break;
                    }
                    i2++;
                }
                String[][] localizedZoneStrings = DateTimeUtils.getDateFormatSymbols(locale).getZoneStrings();
                int length2 = localizedZoneStrings.length;
                while (true) {
                    if (i >= length2) {
                        break;
                    }
                    String[] localizedEntry = localizedZoneStrings[i];
                    if (localizedEntry != null && localizedEntry.length >= 5 && id.equals(localizedEntry[0])) {
                        localizedNames = localizedEntry;
                        break;
                    }
                    i++;
                }
                // Names are stored only when both the English and localized tables have the id;
                // otherwise the map stays empty.
                if (englishNames != null && localizedNames != null) {
                    String standardKey = englishNames[2];
                    // The English short standard name is the key, so callers pass it as dtfKey to
                    // get the localized pair.
                    namesByKey.put(standardKey, new String[]{localizedNames[2], localizedNames[1]});
                    // Same short name for standard and daylight time: keep the daylight names under a separate key.
                    if (standardKey.equals(englishNames[4])) {
                        namesByKey.put(englishNames[4] + "-Summer", new String[]{localizedNames[4], localizedNames[3]});
                    } else {
                        namesByKey.put(englishNames[4], new String[]{localizedNames[4], localizedNames[3]});
                    }
                }
            }
            // A key that matches neither stored name returns null.
            return (String[]) namesByKey.get(dtfKey);
        }
        return null;
    }

    public final synchronized String[] findZoneNamesForDst(Locale locale, String id, String dtfKey, boolean isDstToNonDST) {
        if (locale != null && id != null && dtfKey != null) {
            // The prefix is dropped before the cache lookup, so "Etc/GMT" and "GMT" share one
            // entry.
            if (id.startsWith("Etc/")) {
                id = id.substring(4);
            }
            Map<String, Map<Boolean, Object>> zonesById = dstNameCache.get(locale);
            if (zonesById == null) {
                zonesById = createCache();
                dstNameCache.put(locale, zonesById);
            }
            Map<Boolean, Object> namesByKey = zonesById.get(id);
            if (namesByKey == null) {
                namesByKey = createCache();
                zonesById.put(id, namesByKey);
                String[][] zoneStrings = DateTimeUtils.getDateFormatSymbols(Locale.ENGLISH).getZoneStrings();
                int length = zoneStrings.length;
                int i = 0;
                String[] localizedNames = null;
                String[] englishNames = null;
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        break;
                    }
                    String[] englishEntry = zoneStrings[i2];
                    if (englishEntry != null && englishEntry.length >= 5 && id.equals(englishEntry[0])) {
                        englishNames = englishEntry;
                        break;
                    }
                    i2++;
                }
                String[][] localizedZoneStrings = DateTimeUtils.getDateFormatSymbols(locale).getZoneStrings();
                int length2 = localizedZoneStrings.length;
                while (true) {
                    if (i >= length2) {
                        break;
                    }
                    String[] localizedEntry = localizedZoneStrings[i];
                    if (localizedEntry != null && localizedEntry.length >= 5 && id.equals(localizedEntry[0])) {
                        localizedNames = localizedEntry;
                        break;
                    }
                    i++;
                }
                if (englishNames != null && localizedNames != null) {
                    // dtfKey is only checked for null; the Boolean picks standard names for TRUE
                    // and daylight names for FALSE.
                    namesByKey.put(Boolean.TRUE, new String[]{localizedNames[2], localizedNames[1]});
                    namesByKey.put(Boolean.FALSE, new String[]{localizedNames[4], localizedNames[3]});
                }
            }
            return (String[]) namesByKey.get(isDstToNonDST);
        }
        return null;
    }
}
