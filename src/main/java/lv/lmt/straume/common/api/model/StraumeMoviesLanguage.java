/*
 * Holds a language entry's type string and classifies it as audio or subtitles by exact match.
 * Equality and hashing use only type, so two entries with equal type strings, or both null, are
 * equal.
 */
package lv.lmt.straume.common.api.model;

import java.util.Objects;

public class StraumeMoviesLanguage {

    private static final String STRAUME_LANGUAGE_AUDIO = "audio";
    private static final String STRAUME_LANGUAGE_SUBTITLES = "subtitles";

    public String type;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StraumeMoviesLanguage that = (StraumeMoviesLanguage) obj;
        return Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }

    public boolean isAudio() {
        // Calling equals on the constant means a null type returns false instead of throwing, and
        // case must match exactly.
        return STRAUME_LANGUAGE_AUDIO.equals(type);
    }

    public boolean isSubtitle() {
        return STRAUME_LANGUAGE_SUBTITLES.equals(type);
    }
}
