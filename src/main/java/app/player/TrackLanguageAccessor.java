/*
 * Non-final criterion whose score is the candidate's sampleMimeType; a candidate that is not a
 * LanguageTrack makes the cast throw.
 */
package app.player;

import app.media.manifest.IndexedBase;
import app.media.manifest.LanguageTrack;

public class TrackLanguageAccessor implements CandidateSelector.Criterion<IndexedBase> {

    @Override
    public Object score(IndexedBase indexedBase) {
        return ((LanguageTrack) indexedBase).sampleMimeType;
    }

    @Override
    public boolean isFinal() {
        return false;
    }
}
