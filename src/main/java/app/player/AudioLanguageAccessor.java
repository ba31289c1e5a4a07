package app.player;

import app.media.manifest.IndexedBase;
import app.media.manifest.MediaFormat2;

/**
 * Reads a MediaFormat2's language, matched case-sensitively. Any other type throws
 * ClassCastException.
 */
public class AudioLanguageAccessor implements CandidateSelector.Criterion<IndexedBase> {
    @Override
    public Object score(IndexedBase indexedBase) {
        return ((MediaFormat2) indexedBase).language;
    }

    @Override
    public boolean isFinal() {
        return false;
    }
}
