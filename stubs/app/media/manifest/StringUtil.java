package app.media.manifest;

import java.util.Locale;

/**
 * Stand-in for the player SDK's StringUtil, which the tree lacks: a DASH scheme id as the parser
 * compares it, trimmed and in lower case (null stays null).
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String normalizeSchemeId(String schemeIdUri) {
        return schemeIdUri == null ? null : schemeIdUri.trim().toLowerCase(Locale.US);
    }
}
