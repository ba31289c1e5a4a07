package app.player;

import app.media.manifest.IndexedBase;

/**
 * Stand-in for the player SDK's PropertyAccessors, which the tree lacks: a property of a track
 * that CandidateSelector narrows candidates by. A ValueGetter is a CandidateSelector.Criterion:
 * get is its score and isCaseInsensitive its isFinal.
 */
public final class PropertyAccessors {

    private PropertyAccessors() {
    }

    public interface ValueGetter extends CandidateSelector.Criterion<IndexedBase> {

        Object get(IndexedBase indexedBase);

        boolean isCaseInsensitive();

        @Override
        default Object score(IndexedBase indexedBase) {
            return get(indexedBase);
        }

        @Override
        default boolean isFinal() {
            return isCaseInsensitive();
        }
    }
}
