/*
 * Criterion whose score is the candidate's language and which reports itself as final; the
 * candidate must be a LanguageTrack, or the cast throws.
 */
package app.player;

import app.media.manifest.IndexedBase;
import app.media.manifest.LanguageTrack;

public class TrackIdAccessor implements CandidateSelector.Criterion<IndexedBase> {

    @Override
    public Object score(IndexedBase indexedBase) {
        return ((LanguageTrack) indexedBase).language;
    }

    @Override
    public boolean isFinal() {
        return true;
    }
}
