package locale;

import java.util.Locale;

/**
 * Locales from the language codes that manifests carry ("en", "lv-LV", "en_US").
 */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static Locale toLocale(String language) {
        return Locale.forLanguageTag(language.replace('_', '-'));
    }
}
