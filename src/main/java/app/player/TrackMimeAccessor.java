package app.player;

import app.media.manifest.IndexedBase;
import app.media.manifest.LanguageTrack;

/**
 * Reads a LanguageTrack's format field, matched case-sensitively; any other type throws
 * ClassCastException.
 */
public class TrackMimeAccessor implements PropertyAccessors.ValueGetter {

    @Override
    public Object get(IndexedBase indexedBase) {
        return ((LanguageTrack) indexedBase).format;
    }

    @Override
    public boolean isCaseInsensitive() {
        return false;
    }
}
