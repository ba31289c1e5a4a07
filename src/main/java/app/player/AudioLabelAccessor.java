package app.player;

import app.media.manifest.IndexedBase;
import app.media.manifest.MediaFormat2;

/**
 * Reads a MediaFormat2's label, matched case-sensitively. Any other type throws
 * ClassCastException.
 */
public class AudioLabelAccessor implements CandidateSelector.Criterion<IndexedBase> {
    @Override
    public Object score(IndexedBase indexedBase) {
        return ((MediaFormat2) indexedBase).label;
    }

    @Override
    public boolean isFinal() {
        return false;
    }
}
